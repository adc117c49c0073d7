/*
 * Runs a payment authorisation screen that asks for either a KBA answer or an OTV code, depending
 * on whether the payment is recurring. configure picks the mode and input type, then fetches a
 * prompt from the service in viewModelScope, which sets prompt, helpText, attemptsRemaining and
 * buttonType. The view model is its own LifecycleOwner, held at STARTED until onCleared, so it can
 * observe answer and recompute submitEnabled. Each failed fetch sets processing, hides the
 * question and posts a logout request on severe errors.
 */
package nz.co.dorrifen.one.transfer.authorise

import android.text.InputType
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import app.databinding.common.SingleLiveEvent2
import app.logging.AppLogger
import nz.co.dorrifen.one.model.event.LogoutRequestEvent
import nz.co.dorrifen.one.service.exception.DorrifenError
import nz.co.dorrifen.one.transfer.authorise.dto.KBARequestDTO
import nz.co.dorrifen.one.transfer.authorise.dto.KBAResponseDTO
import org.greenrobot.eventbus.EventBus

class AuthorisePaymentViewModel(private val service: AuthorisePaymentService) : BaseViewModel(),
    LifecycleOwner {

    companion object {
        /**
         * Used when configure receives a null count, and restored by reset.
         */
        private const val MAX_ATTEMPTS = 4
    }

    var questionId: String? = null
    val attemptsRemaining = MutableLiveData<Int>()

    val answer = MutableLiveData<String?>()
    val prompt = MutableLiveData<String?>()
    val helpText = MutableLiveData<String?>()
    /**
     * Starts true, so a first configure with false clears prompt and then requests an OTV.
     */
    var isRecurring = true
        private set
    val buttonLabel = MutableLiveData<String?>()
    val questionVisible = ObservableBoolean(true)
    val inputType = ObservableInt()
    val submitEnabled = ObservableBoolean(true)
    val lastAttempt = ObservableBoolean(false)

    val kbaMode = MutableLiveData<Boolean?>()
    val submitEvent = SingleLiveEvent2<Boolean?>()
    val loading = ObservableBoolean()
    val processing = ObservableBoolean()

    /**
     * Decides what onPositiveButtonClicked does and which label shows; stays NONE until a mode
     * sets it.
     */
    private var buttonType: ButtonType = ButtonType.NONE

    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * STARTED makes the answer observer active at once, so every answer change recomputes
     * submitEnabled.
     */
    init {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        answer.observe(this, Observer { updateSubmitEnabled() })
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onCleared() {
        super.onCleared()
        // DESTROYED removes the answer observer along with the view model.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    fun configure(
        isRecurring: Boolean,
        attemptsRemaining: Int?,
        otvPaymentType: String?
    ) {
        // A mode switch discards the old prompt, so the branch below fetches a new one for the new
        // mode.
        if (this.isRecurring != isRecurring) {
            prompt.value = null
        }
        this.isRecurring = isRecurring
        updateAttemptsRemaining(attemptsRemaining ?: MAX_ATTEMPTS)

        kbaMode.value = isRecurring
        inputType.set(
            if (isRecurring) {
                // KBA answers are masked, while OTV codes use the visible-password variation and
                // show as typed.
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
        )
        when {
            isRecurring -> {
                when {
                    prompt.value == null -> {
                        changeQuestion()
                    }
                    // With a prompt already shown and exactly 2 attempts left, the question is
                    // hidden and the button offers a new question; e.g. configure(true, 2, null)
                    // shows "New question".
                    attemptsRemaining == 2 -> {
                        buttonType = ButtonType.KBAQuestion
                        updateButtonLabel()
                        questionVisible.set(false)
                    }
                    else -> { /* unchanged */
                    }
                }
            }
            else -> {
                if (prompt.value == null) {
                    // The caller must pass a type when no prompt exists, or !! throws.
                    requestOTV(otvPaymentType!!)
                }
                buttonType = ButtonType.OTV
                updateButtonLabel()
            }
        }
        // Runs after buttonType is set, so a KBAQuestion button is enabled even with an empty
        // answer.
        updateSubmitEnabled()
    }

    fun submit() {
        // Clearing prompt and restoring MAX_ATTEMPTS first means the next configure fetches a
        // fresh prompt.
        reset()
        submitEvent.setValue(true)
    }

    fun onPositiveButtonClicked() {
        when (buttonType) {
            ButtonType.KBAQuestion -> changeQuestion()
            ButtonType.KBAAnswer, ButtonType.OTV -> submitEvent.setValue(true)
            else -> AppLogger.logDebug("AuthorisePaymentViewModel", "onPositiveButtonClicked: should not be here")
        }
        // Setting answer to null also disables submit through the observer, unless the button is
        // KBAQuestion.
        answer.value = null
    }

    fun reset() {
        prompt.value = null
        answer.value = null
        helpText.value = null
        updateAttemptsRemaining(MAX_ATTEMPTS)
        questionVisible.set(true)
        submitEnabled.set(true)
        this.questionId = null
        lastAttempt.set(false)
        loading.set(false)
        processing.set(false)
    }

    fun loadInitialQuestion() {
        when {
            isRecurring -> changeQuestion()
            else -> requestOTV("recurringPayment")
        }

    }

    fun setAttemptsRemaining(attemptsRemaining: Int) {
        updateAttemptsRemaining(attemptsRemaining)
    }

    private fun updateAttemptsRemaining(attemptsRemaining: Int) {
        this.attemptsRemaining.value = attemptsRemaining
        // Only exactly 1 remaining counts as the last attempt; 0 does not.
        lastAttempt.set(attemptsRemaining == 1)
    }

    private fun updateSubmitEnabled() {
        // Needs a non-blank answer, or a button that fetches a new question, and is always off
        // while processing is set.
        submitEnabled.set((!this.answer.value.isNullOrBlank() || this.buttonType == ButtonType.KBAQuestion)
                && !processing.get())
    }

    private fun updateButtonLabel() {
        buttonLabel.value = when (buttonType) {
            ButtonType.KBAQuestion -> "New question"
            ButtonType.KBAAnswer -> "Continue"
            ButtonType.OTV -> "Authorise"
            ButtonType.NONE -> "Continue"
        }
    }

    private fun requestOTV(otvPaymentType: String) {
        loading.set(true)
        viewModelScope.launch {
            try {
                val dto = service.sendOTV(otvPaymentType)
                prompt.value = String.format("Registered mobile: %s", dto.mobileNumber)
                helpText.value = "Enter verification code"
                updateAttemptsRemaining(dto.attemptsRemaining)
                buttonType = ButtonType.OTV
                updateButtonLabel()
                questionVisible.set(true)
                processing.set(false)
                updateSubmitEnabled()
            } catch (e: Exception) {
                // Only a DorrifenError of the logout-required type posts the event, but every
                // failure disables submit.
                if (e is DorrifenError &&
                    e.isErrorType(DorrifenError.ErrorType.SEVERE_ERROR_LOGOUT_REQUIRED)
                ) {
                    EventBus.getDefault().post(LogoutRequestEvent())
                }
                processing.set(true)
                questionVisible.set(false)
                updateSubmitEnabled()
            }

            // Reached after success and after a caught failure, so loading is always cleared.
            loading.set(false)
        }
    }

    private fun changeQuestion() {
        loading.set(true)
        viewModelScope.launch {
            try {
                val kbaResponseDTO: KBAResponseDTO = service.requestKBA(KBARequestDTO(
                    "recurringPayment",
                    false
                ))
                // A blank question is handled like a failure and leaves prompt, questionId and
                // buttonType unchanged.
                if (kbaResponseDTO.question.isNullOrBlank()) {
                    processing.set(true)
                    questionVisible.set(false)
                } else {
                    prompt.value = kbaResponseDTO.question
                    helpText.value = kbaResponseDTO.helpText
                    questionId = kbaResponseDTO.id
                    setAttemptsRemaining(kbaResponseDTO.attemptsRemaining)
                    buttonType = ButtonType.KBAAnswer
                    updateButtonLabel()
                    questionVisible.set(true)
                    processing.set(false)
                }
                updateSubmitEnabled()
            } catch (e: Exception) {
                if (e is DorrifenError && e.isErrorType(DorrifenError.ErrorType.SEVERE_ERROR_LOGOUT_REQUIRED)) {
                    EventBus.getDefault().post(LogoutRequestEvent())
                }
                processing.set(true)
                questionVisible.set(false)
                updateSubmitEnabled()
            }

            loading.set(false)
        }
    }

}
