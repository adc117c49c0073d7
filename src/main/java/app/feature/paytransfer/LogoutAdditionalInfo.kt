package app.feature.paytransfer

/** Another name for [app.ui.LogoutInfo]. */
typealias LogoutAdditionalInfo = app.ui.LogoutInfo
