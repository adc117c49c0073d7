package app.guardian

import nz.co.dorrifen.one.ui.login.loginbanner.LoginBannerModel

/**
 * The login banner as the login screen shows it: icon is a drawable resource id, or null for none.
 */
data class LoginBannerUiModel(
    val title: String,
    val content: String,
    val icon: Int?,
    val link: LoginBannerModel.Link?
)
