// Stand-in for the action-card SDK's theme errors.
package errors

open class ThemeException(message: String? = null) : Exception(message)

class ThemeNotFoundException(message: String) : ThemeException(message)
