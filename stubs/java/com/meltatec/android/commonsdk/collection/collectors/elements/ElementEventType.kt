// Stand-in for the behaviour SDK's element event kinds.
package com.meltatec.android.commonsdk.collection.collectors.elements

enum class ElementEventType { FOCUS, INPUT }
