/*
 * Defines every entry an info menu can show, each a stateless singleton pairing a row kind from
 * InfoMenuType with a label string resource, so one instance can appear in many places within a
 * list.
 */
package com.lorrevio.lorrevio.feature.info.adapter

import com.lorrevio.lorrevio.R

/**
 * As data objects, entries compare by type and print their own names; text is an R.string id and
 * must be resolved against resources to get the label.
 */
sealed class InfoViewMenuItem(val type: InfoMenuType, val text: Int) {
    data object ProfileHeader : InfoViewMenuItem(InfoMenuType.HEADER, R.string.profile)
    data object ChangePassword : InfoViewMenuItem(InfoMenuType.ITEM, R.string.change_password)
    data object Logout : InfoViewMenuItem(InfoMenuType.ITEM, R.string.logout)
    data object DeleteAccount : InfoViewMenuItem(InfoMenuType.ITEM, R.string.delete_account)
    data object ItemBlank : InfoViewMenuItem(InfoMenuType.BLANK, R.string.blank)
    data object InfoHeader : InfoViewMenuItem(InfoMenuType.HEADER, R.string.info)
    data object CurrentSubDetails : InfoViewMenuItem(InfoMenuType.ITEM, R.string.current_subscription_details)
    data object UsingLorreVio : InfoViewMenuItem(InfoMenuType.ITEM, R.string.using_lorrevio)
    data object Contact : InfoViewMenuItem(InfoMenuType.ITEM, R.string.contact)
    data object Settings : InfoViewMenuItem(InfoMenuType.ITEM, R.string.settings)
    data object HelpHeader : InfoViewMenuItem(InfoMenuType.HEADER, R.string.help)
    /**
     * Shares its label resource with HelpHeader, so the two headers differ only by identity.
     */
    data object QuickLinksHeader : InfoViewMenuItem(InfoMenuType.HEADER, R.string.help)
    data object SignIn : InfoViewMenuItem(InfoMenuType.ITEM, R.string.sign_in)
    data object SheetMusic : InfoViewMenuItem(InfoMenuType.ITEM, R.string.sheet_music_resources)
    data object PrivacyPolicyAndTerms : InfoViewMenuItem(InfoMenuType.ITEM, R.string.privacy_policy_and_terms_of_use)
    /**
     * Differs from AllVocalExercise only in kind, so code branching on viewType sees 3 here and 4
     * there.
     */
    data object Top50VocalExercise : InfoViewMenuItem(InfoMenuType.LINK_WITH_DIVIDER, R.string.top_50_vocal_exercises)
    data object AllVocalExercise : InfoViewMenuItem(InfoMenuType.LINK_WITHOUT_DIVIDER, R.string.all_vocal_exercises)
    data object Copyright : InfoViewMenuItem(InfoMenuType.ITEM, R.string.copyright)
    data object EditProfile : InfoViewMenuItem(InfoMenuType.ITEM, R.string.edit_profile)
    data object CreateProfile : InfoViewMenuItem(InfoMenuType.ITEM, R.string.create_profile)
}
