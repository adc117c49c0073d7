package app.features

import androidx.fragment.app.Fragment

/**
 * A native screen, made from its fragment class and added to the container's back stack.
 */
class ClassDestination(val fragmentClass: Class<out Fragment>) : ViewType()
