/*
 * A bottom sheet that offers phone numbers to call for help and, in temporary-password mode, a
 * resend action, with the mode passed in through arguments by the factory methods. onCreateView
 * builds the view model from the injected factory and binds it to the inflated layout.
 * onViewCreated then reads the mode, tells the view model, and wires the clicks. Number clicks go
 * to the view model, which emits a number that the observer dials. Its other events hide the
 * loading and error views or dismiss the sheet.
 */
package nz.co.dorrifen.one.ui.login.resetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.View.GONE
import androidx.lifecycle.ViewModelProvider
import databinding.NeedHelpBottomBinding
import app.callbacks.CompletionCallback as OnResendTemporaryPasswordClickListener
import app.callbacks.HiltNeedHelpBottomSheet
import app.resources.ViewIds
import nz.co.dorrifen.one.ui.common.callUs.CallUsPhoneNumberView
import viewmodel.ViewModelFactory
import javax.inject.Inject

class NeedHelpBottomFragment : HiltNeedHelpBottomSheet() {

    /**
     * Stored as a Serializable argument under "ARG_MODE". The field default is always replaced in
     * onViewCreated.
     */
    enum class Mode {
        CustomerDetails,
        TemporaryPassword
    }

    companion object {
        /**
         * Create the sheet through these factories, not the constructor: onViewCreated fails if
         * "ARG_MODE" is missing.
         */
        fun newCustomerDetailsInstance(): NeedHelpBottomFragment {
            return NeedHelpBottomFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ARG_MODE", Mode.CustomerDetails)
                }
            }
        }

        fun newTemporaryPasswordInstance(): NeedHelpBottomFragment {
            return NeedHelpBottomFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ARG_MODE", Mode.TemporaryPassword)
                }
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: NeedHelpViewModel
    private lateinit var binding: NeedHelpBottomBinding
    private var mode = Mode.CustomerDetails
    private var resendListener: OnResendTemporaryPasswordClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The injected factory must be set before this runs. Scoping to the fragment keeps one
        // view model per sheet instance.
        viewModel = ViewModelProvider(this, viewModelFactory).get(NeedHelpViewModel::class.java)

        binding = NeedHelpBottomBinding.inflate(inflater, container, false).apply {
            this.viewModel = this@NeedHelpBottomFragment.viewModel
            // Gives the layout's data bindings the view lifecycle, so bound LiveData updates the
            // views and stops when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireNotNull throws if no mode argument was set, and the cast throws if the value is
        // not a Mode.
        mode = requireNotNull(arguments?.get("ARG_MODE")) as Mode
        viewModel.onNeedHelpSelected(mode)

        binding.firstNumberView.setOnClickListener {
            handleFirstNumberClick(it)
        }
        binding.secondNumberView.setOnClickListener {
            handleSecondNumberClick(it)
        }
        // Found by the same id that ResendTempPasswordView uses for its label. The !! throws if
        // the layout has no such view.
        binding.root.findViewById<View>(ViewIds.resendText)!!.setOnClickListener {
            handleResendClick(it)
        }

        if (mode == Mode.TemporaryPassword) {
            // The cast throws unless a parent fragment exists and implements the listener. In
            // CustomerDetails mode the listener stays null, so resend clicks do nothing.
            resendListener = parentFragment as OnResendTemporaryPasswordClickListener
        }

        observeViewModel()
    }

    private fun handleFirstNumberClick(view: View) {
        // Assumes the clicked view is a CallUsPhoneNumberView.
        viewModel.callNewZealand((view as CallUsPhoneNumberView).phoneNumber)
    }

    private fun handleSecondNumberClick(view: View) {
        viewModel.callOverseas((view as CallUsPhoneNumberView).phoneNumber)
    }

    private fun handleResendClick(@Suppress("UNUSED_PARAMETER") view: View) {
        resendListener?.onCompleted()
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner so these observers are removed with the view and never fire
        // after it is gone.
        viewModel.navigateToMakeCall.observe(viewLifecycleOwner) { phoneNumber ->
            phoneNumber.dial(requireContext())
        }

        viewModel.enterDetailsEvents.observe(viewLifecycleOwner) {
            binding.loadingView.visibility = GONE
            binding.errorView.visibility = GONE
        }

        viewModel.callDialogEvents.observe(viewLifecycleOwner) {
            dismiss()
        }
    }
}
