/*
 * Exposes the SdkServices members through the instance that SdkServiceLocator.getInstance()
 * returns when the injector is built, and adds two services that are created on first request.
 */
package com.meltatec.client.android.sdk.di

import com.meltatec.client.android.sdk.collection.collectors.elements.ReactNativeWorkaroundService
import com.meltatec.client.android.sdk.core.hash.HashService
import locator.SdkServiceLocator
import locator.SdkServices

internal class SdkInjector : SdkServices by SdkServiceLocator.getInstance() {
    /**
     * Kotlin's default lazy is synchronized, so each injector builds at most one HashService and
     * reuses it.
     */
    private val hashService = lazy { HashService() }
    private val reactNativeWorkaroundService = lazy { ReactNativeWorkaroundService() }

    fun provideHashService() = hashService.value
    fun provideReactNativeWorkaroundService() = reactNativeWorkaroundService.value
}
