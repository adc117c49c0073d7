// Stand-in for the behaviour SDK's public contract: client state, log levels and collector ids the host names.
package com.meltatec.client.android.sdk.contract

import com.meltatec.android.commonsdk.collection.CollectorID

enum class State { STOPPED, STARTING, STARTED, PAUSED }

enum class LogLevel { VERBOSE, DEBUG, INFO, WARNING, ERROR, CRITICAL, OFF }

/** A collector the host switches off. */
class BCCollectorID(val collectorID: CollectorID)
