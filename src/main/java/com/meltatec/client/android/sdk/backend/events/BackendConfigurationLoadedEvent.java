/*
 * Empty marker Event that carries no data; only its class identifies it.
 */
package com.meltatec.client.android.sdk.backend.events;

import events.Event;

public final class BackendConfigurationLoadedEvent implements Event {}
