package logout

/** Another name for [app.ui.LogoutInfo]. */
typealias LogoutInfo = app.ui.LogoutInfo
