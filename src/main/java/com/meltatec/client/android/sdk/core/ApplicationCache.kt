/*
 * Keeps the Application behind a weak reference and offers two getters: get throws when the
 * Application is absent, and tryGet returns null instead.
 */
package com.meltatec.client.android.sdk.core

import android.app.Application
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import java.lang.ref.WeakReference

internal class ApplicationCache {
    fun get(): Application {
        val result = application?.get()
        // Null here covers both cases, never set and already collected, and either one raises
        // InvalidOperationException.
        if (result == null){
            throw InvalidOperationException("Application is unavailable")
        }else {
            return result
        }
    }

    fun set(application: Application){
        this.application = WeakReference(application)
    }

    fun tryGet(): Application? {
        return application?.get()
    }

    private var application: WeakReference<Application>? = null
}
