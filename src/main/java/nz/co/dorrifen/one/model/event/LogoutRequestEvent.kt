/*
 * Carries optional LogoutAdditionalInfo, which is null when the constructor omits it.
 */
package nz.co.dorrifen.one.model.event

import app.feature.paytransfer.LogoutAdditionalInfo

data class LogoutRequestEvent(val additionalInfo: LogoutAdditionalInfo? = null)
