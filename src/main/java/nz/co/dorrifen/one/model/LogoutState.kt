/*
 * Models logout as either nothing pending or pending with optional logout info.
 */
package nz.co.dorrifen.one.model

import logout.LogoutInfo

sealed class LogoutState {
    object NONE: LogoutState()
    data class PENDING(val logoutInfo: LogoutInfo?): LogoutState()
}
