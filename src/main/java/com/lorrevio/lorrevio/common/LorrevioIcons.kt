/*
 * Gives short names to drawable resource ids so that screens reach icons through one object
 * instead of R directly. Each value is an Int resource id, not a loaded image, and has to be
 * resolved through the platform's resources before it can be drawn.
 */
package com.lorrevio.lorrevio.common

import com.lorrevio.lorrevio.R

object LorrevioIcons {

    val splashBackground = R.drawable.background_splash
    val dashboardBlack24Dp = R.drawable.ic_dashboard_black_24dp
    val homeBlack24Dp = R.drawable.ic_home_black_24dp
    val notificationsBlack24Dp = R.drawable.ic_notifications_black_24dp
    val shareBlack24Dp = R.drawable.ic_share_black_24dp
    val timer = R.drawable.ic_timer

    val BackgroundLogo = R.drawable.ic_logo_background
    val lorrevioLogo = R.drawable.ic_logo
    val googleLogo = R.drawable.ic_google
    val tick = R.drawable.ic_tick
    val eye = R.drawable.ic_eye
    val eyeSlash = R.drawable.ic_eye_slash
    val search = R.drawable.ic_search_normal
    val arrowLeft = R.drawable.ic_arrow_left
    val arrowRight = R.drawable.ic_arrow_right
    val close = R.drawable.ic_close
    val Info = R.drawable.ic_info

}
