package app.databinding.common

import android.os.Build

/**
 * The Android version the app runs on.
 */
class BuildVersion {
    fun sdkVersion(): Int = Build.VERSION.SDK_INT
}
