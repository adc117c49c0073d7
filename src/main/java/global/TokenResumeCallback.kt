/*
 * Resumes a suspended token request with the given token, or with an empty string when it is null.
 */
package global

import kotlin.coroutines.Continuation

class TokenResumeCallback(
    private val continuation: Continuation<String>
) : (String?) -> Unit {
    override fun invoke(token: String?) {
        if (token == null) continuation.resumeWith(Result.success(""))
        else continuation.resumeWith(Result.success(token))
    }
}
