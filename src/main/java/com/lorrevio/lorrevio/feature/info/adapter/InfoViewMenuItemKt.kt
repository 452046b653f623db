/*
 * Two fixed, ordered entry lists, each group opening with a HEADER entry and closing with an
 * ItemBlank spacer; JvmName fixes the Java class holding them.
 */
@file:JvmName("InfoViewMenuItemKt")

package com.lorrevio.lorrevio.feature.info.adapter

val authMenuItems =
    listOf(
        InfoViewMenuItem.ProfileHeader,
        InfoViewMenuItem.ChangePassword,
        InfoViewMenuItem.Logout,
        InfoViewMenuItem.DeleteAccount,
        InfoViewMenuItem.ItemBlank,
    )

/**
 * Three groups; the same ItemBlank instance recurs three times, which is harmless since it holds
 * no state.
 */
val unAuthMenuItems =
    listOf(
        InfoViewMenuItem.InfoHeader,
        InfoViewMenuItem.CurrentSubDetails,
        InfoViewMenuItem.Copyright,
        InfoViewMenuItem.PrivacyPolicyAndTerms,
        InfoViewMenuItem.ItemBlank,

        InfoViewMenuItem.HelpHeader,
        InfoViewMenuItem.UsingLorreVio,
        InfoViewMenuItem.SheetMusic,
        InfoViewMenuItem.Contact,
        InfoViewMenuItem.Settings,
        InfoViewMenuItem.ItemBlank,

        InfoViewMenuItem.QuickLinksHeader,
        InfoViewMenuItem.Top50VocalExercise,
        InfoViewMenuItem.AllVocalExercise,
        InfoViewMenuItem.ItemBlank,
    )
