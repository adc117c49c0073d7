package com.meltatec.client.android.sdk.di

import com.meltatec.client.android.sdk.collection.collectors.elements.ReactNativeWorkaroundService
import com.meltatec.client.android.sdk.core.hash.HashService
import o8.SdkServiceLocator
import o8.SdkServices

/**
 * Each service is built once on first use and shared, so every provide call returns the same
 * instance.
 */
internal class SdkInjector : SdkServices by SdkServiceLocator.services() {
    private val hashService = lazy { HashService() }
    private val reactNativeWorkaroundService = lazy { ReactNativeWorkaroundService() }

    internal fun provideHashService() = hashService.value
    internal fun provideReactNativeWorkaroundService() = reactNativeWorkaroundService.value
}
