package com.meltatec.client.android.sdk.events

import p8.Event

/**
 * Stores the caller's list as given, without copying it.
 */
class PermissionsGrantedEvent(val permissionsGranted: List<String>) : Event
