/*
 * Shows the fingerprint offer and binds its view model to the layout. Enable asks the view model
 * to register, while cancel goes straight to the host's onDisclosureAcceptedAndLogin. The
 * registration's answer comes back through registerResult, which onViewCreated observes. A failure
 * shows its message, a processing result shows a network error dialog, and any other result
 * continues to the host just as cancel does.
 */
package nz.co.dorrifen.one.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FingerprintBinding
import app.guardian.HiltBaseFragment
import app.state2.FingerprintResult
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.service.exception.DorrifenError
import nz.co.dorrifen.one.ui.ErrorDialogs

/**
 * Offers fingerprint login on a device with fingerprints enrolled (MasterActivity.showEnableFingerprint); turning it
 * on registers it with the bank, and either answer goes on to the home login.
 */
class EnableFingerprintFragment : HiltBaseFragment<EnableFingerprintFragment.Callbacks>() {

    /**
     * Must be assigned before onCreateView binds it to the layout and the buttons; a lateinit read
     * before that throws.
     */
    lateinit var viewModel: EnableFingerprintViewModel

    override fun getTitle(): String = getString(R.string.enable_fingerprint_title)

    override fun getBackStackRef(): String = "ENABLE_FINGERPRINT"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FingerprintBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.enableButton.setOnClickListener { viewModel.enableFingerprint() }
        binding.cancelButton.setOnClickListener { callbacks.onDisclosureAcceptedAndLogin() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onShown()
        // Observed with the view's lifecycle so results stop reaching a destroyed view. A failure
        // or processing result only shows a dialog and leaves the user on this screen, where
        // enable can be tapped again.
        viewModel.registerResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is FingerprintResult.FailureResult ->
                    ErrorDialogs.showMessage(getString(R.string.error_title), result.message, requireContext(), childFragmentManager)
                is FingerprintResult.ProcessingResult ->
                    ErrorDialogs.showErrorDialog(DorrifenError(DorrifenError.ErrorType.NETWORK_ERROR), requireContext(), childFragmentManager)
                else -> callbacks.onDisclosureAcceptedAndLogin()
            }
        }
    }

    /** The host: either answer goes on to the home login. */
    interface Callbacks {
        fun onDisclosureAcceptedAndLogin()
    }

    companion object {
        @JvmStatic
        fun newInstance(): EnableFingerprintFragment = EnableFingerprintFragment()
    }
}
