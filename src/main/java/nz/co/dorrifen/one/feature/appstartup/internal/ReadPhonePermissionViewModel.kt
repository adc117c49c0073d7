/*
 * onContinue forwards straight to the injected PermissionBridge's proceed method.
 */
package nz.co.dorrifen.one.feature.appstartup.internal

import androidx.lifecycle.ViewModel
import common.PermissionBridge

internal class ReadPhonePermissionViewModel(private val bridge: PermissionBridge) : ViewModel() {
  fun onContinue() = bridge.proceed()
}
