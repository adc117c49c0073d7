/*
 * Returns true only when statusReason is exactly "No Content"; a null reason gives false.
 */
package app.networking

fun Mf8CommonErrorResponseDto.isNoContent() = statusReason.equals("No Content")
