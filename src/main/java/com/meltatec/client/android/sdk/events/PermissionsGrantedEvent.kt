/*
 * Event object that carries a list of permission name strings to handlers.
 */
package com.meltatec.client.android.sdk.events

import events.Event

class PermissionsGrantedEvent(val permissionsGranted: List<String>) : Event
