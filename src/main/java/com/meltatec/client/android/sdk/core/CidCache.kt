/*
 * Stores a CID that may be assigned only once, and get returns null until the first successful
 * set.
 */
package com.meltatec.client.android.sdk.core

import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import java.security.InvalidParameterException

internal class CidCache {
    fun get(): String? {
        return cid
    }

    fun set(cid: String) {
        if (cid.isEmpty()) {
            throw InvalidParameterException("cid parameter can not be empty")
        }

        // Write-once rule: any second set throws, even when it passes the same value.
        if (this.cid != null) {
            throw InvalidOperationException(String.format("CID is already set to %s and can not be changed", this.cid))
        }

        this.cid = cid
    }

    private var cid: String? = null
}
