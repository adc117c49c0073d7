/*
 * Exception carrying a message and an optional cause, which defaults to null.
 */
package com.meltatec.client.android.sdk.contract.exceptions

class IncompleteGroupException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
}
