package nz.co.dorrifen.one.core.meltatec

import android.app.Activity
import android.app.Application

/**
 * The app's access to the behaviour SDK: starts it, rotates the customer session id (CSID) that
 * bank calls carry, and reports the page shown.
 */
interface MeltaTecInteractor2 {
    fun initialiseMeltaTec(application: Application, activity: Activity?, serverUrl: String, customerId: String)

    fun updateCsid()

    fun updatePageName(pageName: String)

    fun updatePageNameFromEnum(page: MeltaTecPageName)

    fun getVersionName(application: Application, versionStringRes: Int): String

    fun getCsid(): String
}
