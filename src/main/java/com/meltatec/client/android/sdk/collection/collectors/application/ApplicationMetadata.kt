/*
 * Holds the name, package, permissions and first install time of one application.
 */
package com.meltatec.client.android.sdk.collection.collectors.application

internal class ApplicationMetadata(
    val name: String,
    val packageName: String,
    val permissions: List<String>,
    val firstInstallTime: Long
)
