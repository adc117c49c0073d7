/*
 * Text for an error dialog, where the title may be null but the message is required.
 */
package ixdenix

data class ErrorDialogMessage(val title: String?, val message: String)
