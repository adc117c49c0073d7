// Stand-in for the behaviour SDK's application rows: where the app is, and apps installed or removed on the device.
package com.meltatec.client.android.sdk.collection.collectors.application

import com.meltatec.client.android.sdk.collection.EventModel
import org.json.JSONArray

enum class ApplicationLocation { FOREGROUND, BACKGROUND }

enum class ApplicationInstallationState { INSTALLED, UNINSTALLED }

class DeviceApplicationModel(
    contextId: Int, eventId: Long, timestamp: Long, applicationName: String, packageName: String,
    state: ApplicationInstallationState, permissions: MutableList<String>, firstInstallTime: Long
) : EventModel(contextId, eventId, timestamp, applicationName, packageName, state, JSONArray(permissions), firstInstallTime)
