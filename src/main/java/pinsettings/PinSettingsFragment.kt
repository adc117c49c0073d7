package pinsettings

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.lifecycleScope
import app.pin.PinDeregisterUseCase
import app.settings.pin.PinAndQuickTransferDeregisterUseCase
import common.showToast
import kotlinx.coroutines.launch
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.model.AuthenticatedAction
import nz.co.dorrifen.one.ui.common.ContainerCallbacks
import nz.co.dorrifen.one.ui.settings.BaseSettingsFragment
import result.ServiceResult

/**
 * The PIN settings of this device (PinSettingsFeature): reset the PIN (the set-up flow MasterActivity's RESET_PIN
 * opens), and turn PIN login or quick transfer off, first at the bank, then here.
 */
class PinSettingsFragment : BaseSettingsFragment<ContainerCallbacks>() {

    override fun getBackStackRef() = "SETTINGS_PIN"

    override fun getTitle(): String = getString(R.string.pin_settings_title)

    override fun layoutResId() = R.layout.pin_settings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appState = App.getInstance().appState
        val service = App.getComponent().pinAndQuickTransferDeregisterService()
        view.findViewById<View>(R.id.pin_settings_reset)!!.setOnClickListener {
            callbacks.startAuthenticatedAction(AuthenticatedAction.RESET_PIN)
        }
        turnOffWith(view.findViewById(R.id.pin_settings_pin_login)!!, appState.isPinRegistered,
            { PinDeregisterUseCase(service)() }, appState::clearPinLogin)
        turnOffWith(view.findViewById(R.id.pin_settings_quick_transfer)!!, appState.isTransfersEnabled,
            { PinAndQuickTransferDeregisterUseCase(service).deregister() }, appState::deregisterQT)
    }

    /** The switch shows whether the arrangement is on; switching it off deregisters it, and a failure turns it back on. */
    private fun turnOffWith(switch: SwitchCompat, on: Boolean, deregister: suspend () -> ServiceResult, deregistered: () -> Unit) {
        switch.isChecked = on
        switch.isEnabled = on
        switch.setOnCheckedChangeListener { _, checked ->
            if (!checked) {
                switch.isEnabled = false
                viewLifecycleOwner.lifecycleScope.launch {
                    if (deregister() is ServiceResult.Success) {
                        deregistered()
                    } else {
                        switch.isChecked = true
                        switch.isEnabled = true
                        showToast(this@PinSettingsFragment, R.string.pin_settings_error)
                    }
                }
            }
        }
    }
}
