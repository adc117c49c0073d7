/*
 * Lists the four login types as plain constants with no data or behaviour.
 */
package nz.co.dorrifen.one.model

/**
 * Login types.
 */
enum class LoginType {
    PIN,
    FULL,
    CDT,
    FINGERPRINT
}
