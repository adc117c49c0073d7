/*
 * Shows a temporary-password dialog that cannot be cancelled and whose two tap targets close it
 * and report back. The view model comes from the parent fragment's store, so it is the same
 * instance that the parent's other children see, and onDialogShown fires once the view exists.
 * Tapping the icon reports failure to the parent, while tapping the body text requests a refresh
 * and reports success.
 */
package nz.co.dorrifen.one.ui.login.resetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.callbacks.LoadCallback
import app.binding.BaseResetPasswordTempPasswordBinding
import viewmodel.ViewModelFactory

class TempPasswordDialogFragment : ResetPasswordFragmentBase() {

    /**
     * This must be assigned before onCreateView, which reads it.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: ResetPasswordTempPasswordViewModel

    private lateinit var binding: BaseResetPasswordTempPasswordBinding

    private var listener: LoadCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BaseResetPasswordTempPasswordBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory).get(ResetPasswordTempPasswordViewModel::class.java)
        // This is null when the parent does not implement LoadCallback, and the callbacks are then
        // skipped.
        listener = parentFragment as? LoadCallback
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        viewModel.onDialogShown()
    }

    private fun setupListeners() {
        isCancelable = false
        binding.icon.setOnClickListener(::dismissAndNotify)
        binding.bodyText.setOnClickListener(::dismissAndRefresh)
    }

    /**
     * It takes a View only so that it fits OnClickListener as a method reference.
     */
    private fun dismissAndNotify(view: View) {
        dismiss()
        listener?.onFailed()
    }

    private fun dismissAndRefresh(view: View) {
        dismiss()
        viewModel.refreshRequested.postValue(true)
        listener?.onLoaded()
    }

    companion object {
        fun newInstance() = TempPasswordDialogFragment()
    }
}
