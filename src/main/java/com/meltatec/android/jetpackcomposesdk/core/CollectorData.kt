/*
 * Common base for collected Compose data, each kind carrying an element hash.
 */
package com.meltatec.android.jetpackcomposesdk.core

sealed class CollectorData(open val hash: Int)
