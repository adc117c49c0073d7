// Stand-in for the behaviour SDK's hashing of names it must not send: SHA-256 in hex, cut to the configured length.
package com.meltatec.client.android.sdk.core.hash

import java.security.MessageDigest

class HashService {
    fun getTruncatedHash(value: String, maxLength: Int): String {
        val hash = MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
        return if (maxLength > 0) hash.take(maxLength) else hash
    }
}
