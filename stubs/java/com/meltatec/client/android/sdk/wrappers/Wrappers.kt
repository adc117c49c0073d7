// Stand-in for the behaviour SDK's wrappers around the platform's build, locale and time zone facts.
package com.meltatec.client.android.sdk.wrappers

import android.os.Build

class BuildInfo {
    val fingerprint: String = Build.FINGERPRINT
    val hardware: String = Build.HARDWARE
    val manufacturer: String = Build.MANUFACTURER
    val model: String = Build.MODEL
    val product: String = Build.PRODUCT
    val version: String = Build.VERSION.RELEASE
}

class Locale {
    val default: java.util.Locale
        get() = java.util.Locale.getDefault()
}

class TimeZone {
    fun getOffset(time: Long) = java.util.TimeZone.getDefault().getOffset(time)
}
