package nz.co.dorrifen.one.ui.login.resetpassword

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import common.SingleLiveEvent

/**
 * Handles autofill of temporary password from SMS.
 */
class TemporaryPasswordAutofillHandler(private val smsRetrieverClient: SmsRetrieverClient) {

    enum class State {
        SUCCESS, ERROR
    }

    data class Result(val state: State, val intent: Intent? = null)

    val result = SingleLiveEvent<Result>()

    val otpCode = SingleLiveEvent<String>()

    /**
     * Starts the SMS retriever to listen for an SMS with user consent.
     */
    fun startSmsConsent() {
        /**
         * A null sender means an SMS from any sender can trigger the consent prompt.
         */
        smsRetrieverClient
            .startSmsUserConsent(null)
    }

    /**
     * SMS retriever sends us an intent when an SMS message has been received. If the consent
     * intent is present then this method will notify the view so that the user can be asked for
     * permission.
     * @param intent Intent SMS message.
     */
    fun onSmsReceived(intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            // A broadcast without extras is reported as an ERROR result.
            if (intent.extras == null) {
                result.setValue(Result(State.ERROR))
            } else {
                checkNotNull(intent.extras).run {
                    val status = get(SmsRetriever.EXTRA_STATUS) as Status
                    // Only SUCCESS is handled, and any other status code emits no result.
                    when (status.statusCode) {
                        CommonStatusCodes.SUCCESS -> {
                            // The consent intent is passed on as is and may be null.
                            val consentIntent = getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                            result.setValue(Result(State.SUCCESS, consentIntent))
                        }
                    }
                }
            }
        }
    }

    /**
     * When the OTP code is parsed successfully from the SMS it is communicated to the view using
     * the otpCode observable.
     *
     * This is called when the consent intent results in an activity result.
     * @param resultCode Result of activity started from retrieving the sms.
     * @param intent Sms message or null.
     */
    fun onConsentResult(resultCode: Int, intent: Intent?) {
        // If consent is declined or the message extra is missing, no code is emitted.
        if (resultCode == Activity.RESULT_OK) {
            intent?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)?.let { message ->
                val matchResult: MatchResult? = "$DEFAULT_TEMP_PASSW_MESSAGE_PATTERN".toRegex().find(message)
                matchResult?.let { match ->
                    if (match.groupValues.size == DEFAULT_GROUP_SIZE) {
                        val code: String = match.groupValues[DEFAULT_CODE_GROUP_INDEX]
                        otpCode.setValue(code)
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_CODE_GROUP_INDEX = 1
        const val DEFAULT_GROUP_SIZE = 2

        // Must include at least one group, group is the OTP code to be autofilled
        const val DEFAULT_TEMP_PASSW_MESSAGE_PATTERN =
            ".*temporary password is ([a-zA-Z0-9]+).*"
    }
}
