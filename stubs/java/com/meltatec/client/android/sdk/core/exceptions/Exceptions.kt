// Stand-in for the behaviour SDK's exceptions.
package com.meltatec.client.android.sdk.core.exceptions

class InvalidOperationException(message: String) : RuntimeException(message)

class OperationFailedException(message: String, cause: Throwable? = null) : Exception(message, cause)
