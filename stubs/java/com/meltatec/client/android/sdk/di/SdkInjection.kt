// Stand-in for the behaviour SDK's injector access.
@file:JvmName("SdkInjectorKt")
package com.meltatec.client.android.sdk.di

private val injector by lazy { SdkInjector() }

internal fun getSdkInjector() = injector
