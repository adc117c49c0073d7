/*
 * Wraps a phone number string and can open the dialler prefilled with it.
 */
package nz.co.dorrifen.one.model

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

data class PhoneNumber(private val phoneNumber: String) {
    fun dial(context: Context) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
        val packageManager: PackageManager? = context.packageManager
        // The dial activity starts only when a package manager exists and some activity resolves
        // the intent; otherwise nothing happens.
        packageManager?.let { intent.resolveActivity(it) }?.let { context.startActivity(intent) }
    }
}
