/*
 * Checks under Robolectric that the token content provider keeps key/value pairs written by one
 * calling package and returns them only to that package. callerIs rebinds the current Binder
 * calling uid to a package name, so every later update and query is attributed to that name. read
 * passes the key as the only selection argument and takes column 0 of the first row, or null when
 * no cursor comes back.
 */
package nz.co.dorrifen.one.moven

import android.content.ContentValues
import android.net.Uri
import android.os.Binder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The token provider the partner app (Moven) reads and writes through the manifest's provider. */
@RunWith(RobolectricTestRunner::class)
class TokenProviderTest {

    private val app = RuntimeEnvironment.getApplication()
    private val uri = Uri.parse("content://nz.co.dorrifen.one.tokenprovider")

    @Test
    fun thePartnerAppReadsWhatItWroteAndNoOtherAppReadsIt() {
        val provider = Robolectric.setupContentProvider(TokenProvider::class.java, "nz.co.dorrifen.one.tokenprovider")
        callerIs("nz.co.dorrifen.cashnav")
        assertEquals(1, provider.update(uri, ContentValues().apply { put("key", "MovenToken"); put("value", "moven-7f3a") }, null, null))
        // A key without a value changes no row, and the value written before stays readable.
        assertEquals(0, provider.update(uri, ContentValues().apply { put("key", "MovenToken") }, null, null))
        assertEquals("moven-7f3a", read(provider, "MovenToken"))
        assertEquals(1, provider.update(uri, ContentValues().apply { put("key", "BankAppVersion"); put("value", "412") }, null, null))
        assertEquals("412", read(provider, "BankAppVersion"))

        callerIs("com.example.other")
        // The uid is the same but is now named as another package, and the stored token is not
        // handed back.
        assertNull(read(provider, "MovenToken"))
    }

    private fun callerIs(packageName: String) = shadowOf(app.packageManager).setNameForUid(Binder.getCallingUid(), packageName)

    private fun read(provider: TokenProvider, key: String): String? =
        provider.query(uri, null, null, arrayOf(key), null)?.use { it.moveToFirst(); it.getString(0) }
}
