/*
 * Navigation target for an external URL with an optional fallback; equality and hashing cover both
 * URIs, so links differing only in fallback are distinct.
 */
package app.features

import android.net.Uri

/**
 * ViewInstance defines a type of navigation supported from a Feature
 */
class ViewInstanceExternalLink(val url: Uri, val fallbackUrl: Uri? = null): ViewInstance() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewInstanceExternalLink) return false

        if (url != other.url) return false
        if (fallbackUrl != other.fallbackUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // A null fallback hashes as 0, consistent with equals treating two nulls as equal.
        result = 31 * result + (fallbackUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ViewInstanceExternalLink(url=$url, fallingUrl=$fallbackUrl)"
    }
}
