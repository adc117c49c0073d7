// Stand-in for the behaviour SDK's hardware facts: processor cores and total memory in bytes.
package com.meltatec.client.android.sdk.core.device

import android.app.ActivityManager
import android.content.Context

class HardwareService(private val context: Context) {
    fun numberOfCores() = Runtime.getRuntime().availableProcessors()

    fun getRAM(): Double {
        val memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
        return memoryInfo.totalMem.toDouble()
    }
}
