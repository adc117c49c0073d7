// Stand-in for the behaviour SDK's base of event-driven collectors.
package com.meltatec.android.commonsdk.collection.collectors

import com.meltatec.android.commonsdk.backend.BackendModel

abstract class AbstractCollector<T : BackendModel> : Collector<T>()
