package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.applicationEvents

import com.meltatec.client.android.sdk.collection.collectors.application.ApplicationLocation

/**
 * An application event to be published.
 */
data class ApplicationEventModelEx(val applicationLocation: ApplicationLocation)
