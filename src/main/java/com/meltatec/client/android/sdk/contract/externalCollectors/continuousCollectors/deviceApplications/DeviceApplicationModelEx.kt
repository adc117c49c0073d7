/*
 * Holds one application record handed in by an external collector, which
 * DeviceApplicationsCollectorEx copies field by field into its queued model.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.deviceApplications

import com.meltatec.client.android.sdk.collection.collectors.application.ApplicationInstallationState

data class DeviceApplicationModelEx(
    val applicationName: String,
    val packageName: String,
    val applicationInstallationState: ApplicationInstallationState,
    val permissions: MutableList<String>,
    val firstInstallTime: Long
)
