// Stand-in for the behaviour SDK's base of collectors that run while the session runs.
package com.meltatec.android.commonsdk.collection.collectors

import com.meltatec.android.commonsdk.backend.BackendModel

abstract class ContinuousCollector<T : BackendModel> : Collector<T>()
