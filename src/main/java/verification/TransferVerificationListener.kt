package verification

/**
 * What the authorise-payment dialog hands back: a cancel, a guardian question's answer, or a
 * one-time code with the attempts left.
 */
interface TransferVerificationListener {
    fun onCancel()
    fun submitKbaAnswer(id: String, answer: String)
    fun submitOneTimeCode(code: String, attemptCount: Int)
}
