// Stand-in for the behaviour SDK's listener marker.
package com.meltatec.android.commonsdk.backend

interface EventListener
