package app.databinding.common

import android.content.Context
import androidx.webkit.WebViewCompat

/**
 * Facts about the device's system web view.
 */
class WebViewUtil(private val context: Context) {

    /**
     * True when the installed web view's version is at least the given one ("70.0"), compared
     * number by number; false when no web view package is known.
     */
    fun isVersionAtLeast(version: String): Boolean {
        val installed = WebViewCompat.getCurrentWebViewPackage(context)?.versionName ?: return false
        val have = installed.split('.').map { it.toIntOrNull() ?: 0 }
        val want = version.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in want.indices) {
            val part = have.getOrElse(i) { 0 }
            if (part != want[i]) return part > want[i]
        }
        return true
    }
}
