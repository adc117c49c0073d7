package nz.co.dorrifen.one.ui.login.setnewpassword

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.databinding.common.SingleLiveEvent
import app.login.password.ChangePasswordUseCase
import app.state.ErrorState
import kotlinx.coroutines.launch
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName

/**
 * The set-new-password form: checks the fields as they change, sends the change to the bank and says where to go
 * next. In the reset modes the current password is the temporary one the screen was given, and back is blocked
 * until the password has been changed.
 */
class SetNewPasswordViewModel(
    private val changePasswordUseCase: ChangePasswordUseCase,
    private val meltaTecInteractor: MeltaTecInteractor
) : ViewModel() {

    val confirmPasswordNotMatch = MutableLiveData(false)
    val newPasswordSameAsOldPassword = MutableLiveData(false)
    val serviceConnectionError = MutableLiveData(false)
    val newPasswordError = MutableLiveData(false)
    val currentPasswordNotMatch = MutableLiveData(false)
    val currentPasswordValid = MutableLiveData(false)
    val currentPasswordError = MutableLiveData(false)
    val canNavigateBack = MutableLiveData(false)
    val inProgress = MutableLiveData(false)

    val clearCurrentPasswordEvent = SingleLiveEvent<Unit>()
    val clearNewPasswordEvent = SingleLiveEvent<Unit>()
    val passwordEvent = SingleLiveEvent<String>()
    val navigationTargetEvent = SingleLiveEvent<SetNewPasswordFragment.NavigationTarget>()
    val navigateBackEvent = SingleLiveEvent<Unit>()
    val errorMessage = SingleLiveEvent<String>()

    // What the form's layout shows (SetNewPasswordBinding2): the spinner in place of the button while the change
    // runs, and under the new password three lines: not the current password, the rules, the help.
    val progressVisible: LiveData<Boolean> = inProgress
    val fieldsEnabled: LiveData<Boolean> = inProgress.map { !it }
    val submitButtonVisibility: LiveData<Int> = inProgress.map { if (it) View.INVISIBLE else View.VISIBLE }
    val iconVisible = MutableLiveData(true)
    val clearIconVisible = MutableLiveData(false)
    val confirmPasswordLayoutVisible = MutableLiveData(true)
    val confirmPasswordLayoutTint: LiveData<Int> = confirmPasswordNotMatch.map { if (it) R.color.berry else 0 }
    val confirmPasswordText = MutableLiveData<String?>()
    val hintsVisible = MutableLiveData(false)
    val errorColor: LiveData<Int> = newPasswordSameAsOldPassword.map { if (it) R.color.berry else R.color.grey700 }
    val showPasswordIcon: LiveData<Int> = newPasswordSameAsOldPassword.map { if (it) R.drawable.ic_error else R.drawable.ic_information }
    val hintColor: LiveData<Int> = newPasswordError.map { if (it) R.color.berry else R.color.grey700 }
    val hintIcon: LiveData<Int> = newPasswordError.map { if (it) R.drawable.ic_error else R.drawable.ic_information }
    val helpColor = MutableLiveData(R.color.grey700)
    val helpIcon = MutableLiveData(R.drawable.ic_information)
    val errorTextAppearance = MutableLiveData(android.R.style.TextAppearance_Material_Small)
    val hintTextAppearance = MutableLiveData(android.R.style.TextAppearance_Material_Small)
    val helpTextAppearance = MutableLiveData(android.R.style.TextAppearance_Material_Small)

    private var mode = SetNewPasswordFragment.Mode.ChangePassword
    private var predefinedPassword: String? = null
    private var newPassword = ""
    private var confirmPassword = ""
    private var passwordVisible = false

    fun initialise(predefinedPassword: String?, mode: SetNewPasswordFragment.Mode) {
        this.predefinedPassword = predefinedPassword
        this.mode = mode
        canNavigateBack.value = mode == SetNewPasswordFragment.Mode.ChangePassword
        if (!predefinedPassword.isNullOrEmpty()) {
            passwordEvent.value = predefinedPassword
        }
        meltaTecInteractor.updatePageNameFromEnum(MeltaTecPageName.SET_NEW_PASSWORD)
    }

    /** The given current password is shown as typed when the field already shows its text. */
    fun onPasswordEvent(currentPassword: String, canDisplayPassword: Boolean) {
        passwordVisible = canDisplayPassword
        currentPasswordValid.value = currentPassword.isNotEmpty()
    }

    fun onCurrentPasswordChanged(previousText: String?, currentPassword: String, newPassword: String, confirmPassword: String?) {
        if (previousText != currentPassword) {
            currentPasswordError.value = false
            currentPasswordNotMatch.value = false
            serviceConnectionError.value = false
        }
        newPasswordSameAsOldPassword.value = newPassword.isNotEmpty() && newPassword == currentPassword
        clearIconVisible.value = currentPassword.isNotEmpty()
    }

    fun onNewPasswordChanged(currentPassword: String, newPassword: String) {
        this.newPassword = newPassword
        newPasswordError.value = false
        newPasswordSameAsOldPassword.value = newPassword.isNotEmpty() && newPassword == currentPassword(currentPassword)
        if (confirmPassword.isNotEmpty()) {
            confirmPasswordNotMatch.value = confirmPassword != newPassword
        }
    }

    fun onConfirmPasswordChanged(confirmPassword: String, newPassword: String) {
        this.confirmPassword = confirmPassword
        this.newPassword = newPassword
        confirmPasswordNotMatch.value = confirmPassword.isNotEmpty() && confirmPassword != newPassword
    }

    /** Leaving the new-password field checks it against the rules. */
    fun onNewPasswordFocusChanged(hasFocus: Boolean) {
        hintsVisible.value = hasFocus || newPassword.isNotEmpty()
        if (!hasFocus && newPassword.isNotEmpty()) {
            newPasswordError.value = !meetsRules(newPassword)
        }
    }

    fun submit(currentPassword: String) {
        val current = currentPassword(currentPassword)
        currentPasswordError.value = current.isEmpty()
        newPasswordError.value = !meetsRules(newPassword)
        confirmPasswordNotMatch.value = confirmPassword != newPassword
        // Both write the confirm field's error: a false here would clear the mismatch message.
        if (newPassword == current) newPasswordSameAsOldPassword.value = true
        if (current.isEmpty() || !meetsRules(newPassword) || confirmPassword != newPassword || newPassword == current) {
            return
        }
        inProgress.value = true
        viewModelScope.launch {
            val result = changePasswordUseCase.changePassword(current, newPassword)
            inProgress.value = false
            when (result) {
                is ErrorState.Success -> if (mode == SetNewPasswordFragment.Mode.ChangePassword) {
                    navigateBackEvent.value = Unit
                } else {
                    canNavigateBack.value = true
                    navigationTargetEvent.value = SetNewPasswordFragment.NavigationTarget.PASSWORD_RESET_SUCCESS
                }
                // The field is emptied first: its change clears the message.
                is ErrorState.Unauthorized -> {
                    clearCurrentPasswordEvent.value = Unit
                    currentPasswordNotMatch.value = true
                }
                // The bank refuses a new password it holds to be too easy to guess.
                is ErrorState.Loading -> {
                    newPasswordError.value = true
                    clearNewPasswordEvent.value = Unit
                    confirmPasswordText.value = ""
                }
                is ErrorState.Timeout, is ErrorState.OtherError -> serviceConnectionError.value = true
                is ErrorState.ApiError -> errorMessage.value = result.errorMessage
            }
        }
    }

    fun onScreenDestroyed(mode: SetNewPasswordFragment.Mode) {
        this.mode = mode
    }

    /** In the reset modes the temporary password the screen was given stands for an empty current field. */
    private fun currentPassword(typed: String): String =
        if (typed.isEmpty() && mode != SetNewPasswordFragment.Mode.ChangePassword) predefinedPassword.orEmpty() else typed

    /** At least eight characters, with a letter and a digit. */
    private fun meetsRules(password: String): Boolean =
        password.length >= MIN_PASSWORD_LENGTH && password.any { it.isLetter() } && password.any { it.isDigit() }

    companion object {
        private const val MIN_PASSWORD_LENGTH = 8
    }
}
