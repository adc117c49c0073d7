// Stand-in for the action-card SDK's small public types (exceptions, options, results), written from their callers.
package com.torradex.actioncards.sdk

open class AACSDKException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

class AACSDKFailAuthTokenException : AACSDKException("The session delegate failed to supply a token.")

class AACSDKInvalidApiHostException(cause: Throwable) : AACSDKException("The API host is not valid.", cause)

enum class AACInterfaceStyle { AUTOMATIC, LIGHT, DARK }

enum class PresentationMode { WITH_ACTION_BUTTON, WITHOUT_ACTION_BUTTON }

enum class VotingOption { None, Useful, NotUseful }

enum class AACNetworkRequestDisposition { Allow, Deny }

enum class AACFontWeight(val weight: String, private val value: Int) {
    None("", 400), Normal("normal", 400), Bold("bold", 700);

    /** The numeric weight of Typeface.create. */
    fun toInt(): Int = value

    companion object {
        fun fromString(value: String?): AACFontWeight = values().firstOrNull { it.weight == value } ?: None
    }
}

/** A font shipped with the host app, used in place of the theme's font of the same family, weight and style. */
class AACEmbeddedFont(val familyName: String, val weight: AACFontWeight, val style: AACFontStyle, val typeface: android.graphics.Typeface)

/** The payload of a submit or link button, handed to the host app's handler. */
class AACCardCustomAction(val cardInstanceId: String, val streamContainerId: String, val actionPayload: Map<String, Any>)

/** An event the host app sends to the platform. */
class AACCustomEvent(val eventName: String, val properties: Map<String, String> = emptyMap())

/** An action the host app asks the SDK to take on a card. */
sealed class AACCardAction(val cardId: String) {
    class Submit(cardId: String, val values: Map<String, Any> = emptyMap()) : AACCardAction(cardId)
    class Dismiss(cardId: String) : AACCardAction(cardId)
    class Snooze(cardId: String, val interval: Long) : AACCardAction(cardId)
}

sealed class AACCardActionResult {
    object Success : AACCardActionResult()
    object DataError : AACCardActionResult()
    object NetworkError : AACCardActionResult()
}

sealed class AACSDKSendCustomEventsResult {
    class Success : AACSDKSendCustomEventsResult()
    class Error(val error: Throwable?) : AACSDKSendCustomEventsResult()
}

sealed class AACSDKSendUserSettingsResult {
    class Success : AACSDKSendUserSettingsResult()
    class Error(val error: Throwable?) : AACSDKSendUserSettingsResult()
}

sealed class AACSDKLogoutResult {
    class Success : AACSDKLogoutResult()
    class NetworkError : AACSDKLogoutResult()
    class DataError : AACSDKLogoutResult()
}

sealed class AACSDKThemeCacheClearedResult {
    class Success : AACSDKThemeCacheClearedResult()
    class NetworkError : AACSDKThemeCacheClearedResult()
    class DataError : AACSDKThemeCacheClearedResult()
}

sealed class AACSDKUserMetricsResult {
    class Success(val userMetrics: AACUserMetrics) : AACSDKUserMetricsResult()
    class Error(val error: Throwable?) : AACSDKUserMetricsResult()
}

/** The SDK's configuration: API key, environment and host. */
object AACSDKConfig {
    var apiKey: String = ""
        private set
    var environmentId: String = ""
        private set
    var apiHost: String = ""

    @JvmStatic
    fun setApiKey(key: String) {
        apiKey = key
    }

    @JvmStatic
    fun setEnvironmentId(id: String) {
        environmentId = id
    }
}
