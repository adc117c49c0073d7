/*
 * Lazily builds one shared DisplayModel with -1, zero sizes and zero densities.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware

internal val noDisplayPlaceholderModel by lazy {
    DisplayModel(-1, 0, 0, 0f, 0f)
}
