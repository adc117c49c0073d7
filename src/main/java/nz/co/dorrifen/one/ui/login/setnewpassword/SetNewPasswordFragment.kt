/*
 * Hosts a screen where the user types a current, new and confirmation password, in one of three
 * modes fixed when the instance is built. The companion factories store the mode and an optional
 * previous password in the arguments bundle. onViewCreated wires text watchers and observers, then
 * hands both values to the view model's initialise. Each edit is sent to the view model along with
 * the other fields' text. The view model answers through LiveData that sets error or helper text,
 * clears fields, shows toasts or asks for navigation. Back presses are consumed here only after
 * the view model has allowed going back.
 */
package nz.co.dorrifen.one.ui.login.setnewpassword

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import banking.navigation.BackPressHandler
import common.showToast
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.binding.SetNewPasswordBinding
import javax.inject.Inject
import nz.co.dorrifen.one.ui.common.ContainerCallbacks
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.ui.base.BaseViewFragment
import watchers.SimpleTextWatcher
import viewmodel.ViewModelFactory

/**
 * The generic argument types the inherited callbacks as Callbacks, so navigation targets from the
 * view model reach navigateTo on the host.
 */
class SetNewPasswordFragment : BaseViewFragment<SetNewPasswordFragment.Callbacks>(), BackPressHandler {

    /**
     * Set by the injector in onAttach, before onCreateView uses it to build the view model;
     * reading it any earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: SetNewPasswordViewModel
    /**
     * Stays false until the view model's canNavigateBack LiveData emits true. It decides both
     * whether onBackPressed consumes the press and whether the toolbar shows a back arrow.
     */
    private var canNavigateBack = false

    private lateinit var binding: SetNewPasswordBinding

    override fun getBackStackRef(): String = BACK_STACK_REF

    override fun getTitle(): String = getString(R.string.set_new_password_title)

    override fun onAttach(context: Context) {
        // Injection runs after super.onAttach, so the fragment is attached to its host when the
        // generated component is fetched, and before onCreateView reads viewModelFactory.
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as SetNewPasswordFragmentInjector).inject(this)
    }

    override fun layoutResId(): Int {
        return 0
    }

    /**
     * Returning false leaves the back press to the host; returning true means this fragment has
     * already popped its own back stack entry.
     */
    override fun onBackPressed(): Boolean {
        if (!canNavigateBack) {
            return false
        }
        navigateBack()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The screen's own layout is nested inside a shared wrapper layout; the binding root is
        // added to its fragment_wrapper container below.
        val view = inflater.inflate(R.layout.fragment_wrapper, container, false)

        // The view model is scoped to the fragment rather than its view, so it outlives view
        // recreation and is still reachable in onDestroy.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SetNewPasswordViewModel::class.java)
        // Setting lifecycleOwner to viewLifecycleOwner lets data-binding expressions observe
        // LiveData only while the view exists.
        binding = SetNewPasswordBinding.inflate(inflater, container, false).apply {
            submitButton.setOnClickListener {
                this@SetNewPasswordFragment.viewModel.submit(
                        binding.currentPasswordField.text.toString()
                )
            }
            viewModel = this@SetNewPasswordFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        val wrapper = view.findViewById<ViewGroup>(R.id.fragment_wrapper)!!
        wrapper.addView(binding.root)

        return view
    }

    /**
     * The cast to a non-null Mode assumes the instance came from createInstance; without a MODE
     * entry in the arguments, it throws here.
     */
    override fun onDestroy() {
        viewModel.onScreenDestroyed(
                arguments?.get(MODE) as Mode
        )
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // canNavigateBack is still false at this point, so the arrow is removed until the view
        // model allows going back.
        updateNavigationIcon()
        hideLoading()

        // Each watcher sends the edited field together with the other fields' current text, so the
        // view model can check them as a set without holding view references.
        binding.confirmPasswordField.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                val confirmPassword = editable.toString()
                val newPassword = binding.newPasswordField.text.toString()
                viewModel.onConfirmPasswordChanged(
                        confirmPassword,
                        newPassword
                )
            }
        })

        binding.currentPasswordField.addTextChangedListener(object : SimpleTextWatcher() {
            // Holds the field's text from just before the latest edit, so the view model can
            // compare old and new values; it is null until the first edit.
            private var previousText: String? = null

            override fun afterTextChanged(editable: Editable?) {
                val currentPassword = editable.toString()
                val newPassword = binding.newPasswordField.text.toString()
                // In ResetPassword, the fourth argument is the password from the arguments, not
                // the confirmation field. A reset opened with a null previous password therefore
                // always passes null there.
                when (arguments?.get(MODE) as Mode) {
                    Mode.ChangePassword, Mode.TemporaryPasswordLogin ->
                        viewModel.onCurrentPasswordChanged(
                                previousText,
                                currentPassword,
                                newPassword,
                                binding.confirmPasswordField.text.toString()
                        )
                    Mode.ResetPassword ->
                        viewModel.onCurrentPasswordChanged(
                                previousText,
                                currentPassword,
                                newPassword,
                                arguments?.get(CURRENT_PASSWORD_ARG) as String?
                        )
                }
            }

            // For any single edit, beforeTextChanged fires before afterTextChanged, so
            // previousText holds the pre-edit text when afterTextChanged reads it.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
                previousText = s.toString()
            }
        })

        binding.newPasswordField.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                val newPassword = editable.toString()
                val currentPassword = binding.currentPasswordField.text.toString()
                viewModel.onNewPasswordChanged(
                        currentPassword,
                        newPassword
                )
            }
        })
        // Focus gain and loss on the new password field are both forwarded, so the view model can
        // decide when to show or hide new password feedback.
        binding.newPasswordField.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            viewModel.onNewPasswordFocusChanged(hasFocus)
        }

        observeViewModel()

        // Both values come from the bundle built by createInstance: the password may be null, but
        // the mode may not.
        val predefinedPassword = arguments?.get(CURRENT_PASSWORD_ARG) as String?
        val isChangePassword = arguments?.get(MODE) as Mode
        viewModel.initialise(
                predefinedPassword,
                isChangePassword
        )
    }

    /**
     * POP_BACK_STACK_INCLUSIVE pops the entry named by backStackRef and everything above it. If
     * fragmentManager is null, for example once the fragment is detached, nothing happens.
     */
    private fun navigateBack() {
        (fragmentManager ?: return).popBackStack(backStackRef, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun updateNavigationIcon() {
        // When toolbar is null, no icon is set; otherwise the arrow appears only while going back
        // is allowed.
        toolbar?.navigationIcon = if (canNavigateBack) {
            resources.getDrawable(
                    R.drawable.ic_keyboard_arrow_left,
                    requireContext().theme
            )
        } else {
            null
        }
    }

    private fun observeViewModel() {
        // Each boolean observer toggles a message on a layout; assigning null as the error or
        // helper text removes the message from that layout.
        viewModel.confirmPasswordNotMatch.observe(
                viewLifecycleOwner,
                Observer { isConfirmPasswordNotMatch ->
                    binding.confirmPasswordLayout.isErrorEnabled = isConfirmPasswordNotMatch
                    binding.confirmPasswordLayout.error = if (isConfirmPasswordNotMatch) {
                        getString(R.string.change_password_invalid_confirm_password)
                    } else {
                        null // Clears error
                    }
                }
        )

        viewModel.newPasswordSameAsOldPassword.observe(
                viewLifecycleOwner,
                Observer { isNewPasswordSameAsOldPassword ->
                    binding.confirmPasswordLayout.isErrorEnabled = isNewPasswordSameAsOldPassword
                    binding.confirmPasswordLayout.error = if (isNewPasswordSameAsOldPassword) {
                        getString(R.string.change_password_new_password_same_as_old_password)
                    } else {
                        null // Clears error
                    }
                }
        )

        // currentPasswordLayout.error is written by three observers (server error, current
        // password mismatch and current password error), so whichever emits last decides the text
        // shown.
        viewModel.serviceConnectionError.observe(
                viewLifecycleOwner,
                Observer { isServiceConnectionError ->
                    binding.currentPasswordLayout.error = if (isServiceConnectionError) {
                        getString(R.string.change_password_server_error)
                    } else {
                        null // Clears error
                    }
                }
        )

        viewModel.newPasswordError.observe(
                viewLifecycleOwner,
                Observer { isNewPasswordError ->
                    binding.newPasswordLayout.isErrorEnabled = isNewPasswordError
                    binding.newPasswordLayout.error = if (isNewPasswordError) {
                        getString(R.string.change_password_invalid_new_password)
                    } else {
                        null // Clears error
                    }
                }
        )

        viewModel.currentPasswordNotMatch.observe(
                viewLifecycleOwner,
                Observer { isCurrentPasswordNotMatch ->
                    binding.currentPasswordLayout.error = if (isCurrentPasswordNotMatch) {
                        getString(R.string.change_password_invalid_current_password)
                    } else {
                        null // Clears error
                    }
                }
        )

        // This is helper text rather than an error, so it can appear under the current password
        // field next to an error message.
        viewModel.currentPasswordValid.observe(
                viewLifecycleOwner,
                Observer { isCurrentPasswordValid ->
                    binding.currentPasswordLayout.isHelperTextEnabled = isCurrentPasswordValid
                    binding.currentPasswordLayout.helperText = if (isCurrentPasswordValid) {
                        getString(R.string.reset_password_valid_current_password)
                    } else {
                        null // Clears helper text
                    }
                }
        )

        viewModel.clearCurrentPasswordEvent.observe(
                viewLifecycleOwner,
                Observer {
                    // setText fires the current password watcher again, so the view model receives
                    // a change from the old text to an empty string.
                    binding.currentPasswordField.setText("") // clears text field
                }
        )

        viewModel.clearNewPasswordEvent.observe(
                viewLifecycleOwner,
                Observer {
                    binding.newPasswordField.setText("") // clears text field
                }
        )

        // The mode picks the message: ChangePassword gets the blank-field text, while
        // ResetPassword and TemporaryPasswordLogin share the previous-password text.
        viewModel.currentPasswordError.observe(
                viewLifecycleOwner,
                Observer { isCurrentPasswordError ->
                    binding.currentPasswordLayout.error = if (isCurrentPasswordError) {
                        when (arguments?.get(MODE) as Mode) {
                            Mode.ChangePassword -> getString(R.string.change_password_cannot_be_blank)
                            Mode.ResetPassword,
                            Mode.TemporaryPasswordLogin -> getString(R.string.my_profile_reset_password_previous_password_error)
                        }
                    } else {
                        null // Clears error
                    }
                }
        )

        // The view model emits a password here and receives it back with a flag. The flag is true
        // when the current password field shows plain text, that is, when its transformation is
        // not a PasswordTransformationMethod.
        val canDisplayPasswordObservable = viewModel.passwordEvent
        canDisplayPasswordObservable.observe(
                viewLifecycleOwner,
                Observer { currentPassword ->
                    val canDisplayPassword =
                            binding.currentPasswordField.transformationMethod !is PasswordTransformationMethod
                    viewModel.onPasswordEvent(
                            currentPassword,
                            canDisplayPassword
                    )
                }
        )

        // The target is passed to the host unchanged; this fragment does not act on any
        // NavigationTarget itself.
        val navigationTargetObservable = viewModel.navigationTargetEvent
        navigationTargetObservable.observe(
                viewLifecycleOwner,
                Observer { navigationTarget ->
                    callbacks.navigateTo(navigationTarget)
                }
        )

        val navigateBackObservable = viewModel.navigateBackEvent
        navigateBackObservable.observe(
                viewLifecycleOwner,
                Observer {
                    navigateBack()
                }
        )

        val errorObservable = viewModel.errorMessage
        errorObservable.observe(
                viewLifecycleOwner,
                Observer { error ->
                    showToast(this, error)
                }
        )

        // Each emission updates the flag and redraws the toolbar icon, so onBackPressed and the
        // arrow agree.
        val canDisplayPasswordOnClick = viewModel.canNavigateBack
        canDisplayPasswordOnClick.observe(
                viewLifecycleOwner,
                Observer { flag ->
                    canNavigateBack = flag
                    updateNavigationIcon()
                }
        )
    }

    /**
     * These are the values the view model sends through navigationTargetEvent for the host to
     * handle in navigateTo.
     */
    enum class NavigationTarget {
        BACK,
        PASSWORD_RESET_SUCCESS,
    }

    /**
     * The mode is stored serialised in the arguments under MODE. It selects what
     * onCurrentPasswordChanged receives as its last argument and which text explains a current
     * password error.
     */
    enum class Mode {
        ResetPassword,
        ChangePassword,
        TemporaryPasswordLogin,
    }

    interface Callbacks : ContainerCallbacks {

        fun navigateTo(navigationTarget: NavigationTarget)

    }

    companion object {

        const val BACK_STACK_REF = "SET_NEW_PASSWORD"
        /**
         * Both argument keys are written only in createInstance, and are read back in
         * onViewCreated, onDestroy and the watchers.
         */
        private const val CURRENT_PASSWORD_ARG = "ARG_CURRENT_PASSWORD"
        private const val MODE = "ARG_MODE"

        /**
         * The three factories differ only in the mode they store; each accepts a null previous
         * password.
         */
        @JvmStatic
        fun newChangePassword(
                previousPassword: String?
        ) = createInstance(
                previousPassword = previousPassword,
                mode = Mode.ChangePassword
        )

        @JvmStatic
        fun newResetPassword(
                previousPassword: String?
        ) = createInstance(
                previousPassword = previousPassword,
                mode = Mode.ResetPassword
        )

        @JvmStatic
        fun newTemporaryPasswordLogin(
                previousPassword: String?
        ) = createInstance(
                previousPassword = previousPassword,
                mode = SetNewPasswordFragment.Mode.TemporaryPasswordLogin
        )

        private fun createInstance(
                previousPassword: String?,
                mode: Mode
        ): SetNewPasswordFragment {
            val fragment = SetNewPasswordFragment()
            val arguments = Bundle()
            // Enum constants are Serializable, so putSerializable can store the mode. Reading it
            // back with get and a cast yields the same constant that the when branches compare
            // against.
            arguments.putSerializable(
                    MODE,
                    mode
            )
            // putString accepts null, so a null previous password is stored as null and read back
            // as null.
            arguments.putString(
                    CURRENT_PASSWORD_ARG,
                    previousPassword
            )
            fragment.arguments = arguments
            return fragment
        }

    }

}
