package common

/**
 * What a native screen asks of the app around it.
 */
interface NativeBridge {
    fun isAtomicEnabled(): Boolean

    fun onResume()
}
