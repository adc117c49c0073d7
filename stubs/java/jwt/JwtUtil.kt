// Stand-in for the action-card SDK's JWT helper: splits a token, reads its payload and user id, and masks it for logs.
package jwt

import android.util.Base64
import com.torradex.actioncards.analytics.model.DecodedJWT
import java.security.MessageDigest

class JwtUtil {
    class Jwt(private val payloadJson: String) {
        fun payload(): String = payloadJson
    }

    /** Decodes the middle part of header.payload.signature; a token without one throws. */
    fun parse(token: String): Jwt {
        val parts = token.split('.')
        require(parts.size >= 2) { "Not a JWT" }
        return Jwt(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)))
    }

    /** The user id is atomic_sub when present, else sub; "" when the token cannot be read. */
    fun extractUserId(token: String): String = try {
        DecodedJWT.decode(parse(token).payload())?.let { it.atomicSub ?: it.sub } ?: ""
    } catch (e: Exception) {
        ""
    }

    /** A one-way digest of the token, so logs and failure events never carry the token itself. */
    fun encode(token: String): String =
        MessageDigest.getInstance("SHA-256").digest(token.toByteArray()).joinToString("") { "%02x".format(it) }
}
