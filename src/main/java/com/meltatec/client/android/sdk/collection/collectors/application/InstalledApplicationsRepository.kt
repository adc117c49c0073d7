/*
 * Holds the installed application metadata list in memory and exposes it through all.
 */
package com.meltatec.client.android.sdk.collection.collectors.application

internal class InstalledApplicationsRepository {

    private var applications: MutableList<ApplicationMetadata> = mutableListOf()

    val all: List<ApplicationMetadata>
        get() = applications


    /**
     * The caller's list itself is stored, so a later clear also empties that caller's list.
     */
    fun set(applications: MutableList<ApplicationMetadata>) {
        this.applications = applications
    }

    fun clear() {
        applications.clear()
    }
}
