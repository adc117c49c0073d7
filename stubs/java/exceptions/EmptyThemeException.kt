// Stand-in for the action-card SDK's error of a stream container whose theme has not loaded.
package exceptions

class EmptyThemeException(message: String? = null) : errors.ThemeException(message)
