package app.features

import androidx.fragment.app.Fragment

/**
 * A native screen that replaces what the container shows instead of stacking on it.
 */
class ClassDestinationSingleTask(val fragmentClass: Class<out Fragment>) : ViewType()
