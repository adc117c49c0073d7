/*
 * Runs a two-step PIN entry on the keypad widget. The first full PIN is kept in memory, and the
 * second is compared with it. On a match the keypad is disabled and the PIN is sent for
 * registration under a task name, whose callback the broker gets from getUiCallback. Success hands
 * over to the container's showHome. Failure or a mismatch starts again at the first step with a
 * message.
 */
package nz.co.dorrifen.one.ui.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.callbacks.UiCallbackHolder
import broker.BrokerCallback
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.broker.WorklightQuickAccessBroker
import nz.co.dorrifen.one.service.exception.DorrifenError
import nz.co.dorrifen.one.ui.base.BaseViewFragment
import nz.co.dorrifen.one.ui.pinentry.PinEntryWidget

/**
 * Sets up (or, after a forgotten PIN, resets) the PIN of PIN login: the PIN is entered, then entered
 * again, and a match is registered with the bank, which gives the PIN token this device keeps.
 */
class SetupPinFragment : BaseViewFragment<SetupPinFragment.Callbacks>(), PinEntryWidget.PinEntryListener, UiCallbackHolder {

    /** The steps of the set-up: enter the PIN, then confirm it. */
    enum class SetupStep { INITIAL, CONFIRM }

    interface Callbacks {
        /** The PIN is set up: back to the logged-in home. */
        fun showHome()
    }

    /**
     * Set by show from onViewCreated before any keypad event can arrive.
     */
    private lateinit var step: SetupStep
    private var firstPin: String? = null
    private lateinit var message: TextView
    private lateinit var keypad: PinEntryWidget

    override fun layoutResId() = R.layout.fragment_setup_pin

    override fun getTitle(): String = getString(R.string.setup_pin_title)

    override fun getBackStackRef() = BACK_STACK_REF

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        message = view.findViewById(R.id.setup_pin_message)!!
        keypad = view.findViewById(R.id.keypad)!!
        keypad.setOnPinEntryListener(this)
        // The step argument is required and newInstance always puts it; whichever step it names,
        // the enter message shows first.
        show(requireArguments().getSerializable(ARG_STEP) as SetupStep, R.string.setup_pin_enter)
    }

    private fun show(step: SetupStep, messageId: Int) {
        this.step = step
        message.setText(messageId)
        // Clearing the keypad makes each step start from an empty PIN.
        keypad.resetPin()
    }

    override fun onPinFull(pinEntryWidget: PinEntryWidget) {
        val pin = pinEntryWidget.pinValue
        when {
            step == SetupStep.INITIAL -> {
                firstPin = pin
                show(SetupStep.CONFIRM, R.string.setup_pin_confirm)
            }
            // A second PIN that differs sends the customer back to the first step; firstPin is
            // replaced by the next full PIN entered there.
            pin != firstPin -> show(SetupStep.INITIAL, R.string.setup_pin_mismatch)
            else -> {
                // Disabled so no more PINs come in while the request runs; onFailure turns it back
                // on.
                keypad.setPadEnabled(false)
                WorklightQuickAccessBroker.getInstance().registerPin(parentFragmentManager, TASK_REGISTER_PIN, pin)
            }
        }
    }

    override fun getUiCallback(task: String, args: Bundle?): BrokerCallback<*, *>? {
        if (task != TASK_REGISTER_PIN) {
            return null
        }
        return object : BrokerCallback<Any?, Throwable>() {
            override fun onSuccess(result: Any?) {
                callbacks.showHome()
            }

            override fun onFailure(error: Throwable) {
                keypad.setPadEnabled(true)
                // Uses the message of the error's type when the error is a DorrifenError that has
                // one, and otherwise the mismatch message.
                show(SetupStep.INITIAL, (error as? DorrifenError)?.errorType?.messageResId ?: R.string.setup_pin_mismatch)
            }
        }
    }

    /**
     * Only a full PIN drives this screen, so the other keypad events do nothing.
     */
    override fun onPinEntered(pinEntryWidget: PinEntryWidget, pin: String) {}

    override fun onForgotPin(pinEntryWidget: PinEntryWidget) {}

    override fun onPinEmpty(pinEntryWidget: PinEntryWidget) {}

    override fun onPinPartial(pinEntryWidget: PinEntryWidget) {}

    companion object {
        private const val BACK_STACK_REF = "SETTINGS_SETUP_PIN"
        private const val ARG_STEP = "step"
        private const val TASK_REGISTER_PIN = "registerPin"

        @JvmStatic
        fun newInstance(step: SetupStep) = SetupPinFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_STEP, step) }
        }
    }
}
