/*
 * Models the states of a fingerprint operation as a closed set: idle, processing, failure with a
 * message, or success holding a private token.
 */
package app.state2

sealed class FingerprintResult{
    object IdleResult  : FingerprintResult()
    object ProcessingResult : FingerprintResult()
    data class FailureResult(val message: String) : FingerprintResult() {
        override fun toString(): String = "Error(message=$message)"
    }
    data class SuccessResult(private val fingerprintToken: String) : FingerprintResult() {
        override fun toString(): String = "Success(fingerprintToken=$fingerprintToken)"
    }
}
