/*
 * Navigation target that shows a Fragment with a temporal flag; equality compares the fragment
 * through its own equals plus the flag, and hashCode combines both with the usual 31 multiplier.
 */
package app.features

import androidx.fragment.app.Fragment

/**
 * ViewInstance defines a type of navigation supported from a Feature
 */
class ViewInstanceNative(val fragment: Fragment, val temporal: Boolean = false): ViewInstance() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewInstanceNative) return false

        if (fragment != other.fragment) return false
        if (temporal != other.temporal) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fragment.hashCode()
        // Example: temporal true gives 31*h + 1, false gives 31*h.
        result = 31 * result + (if (temporal) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ViewInstanceNative(fragment=$fragment, temporal=$temporal)"
    }
}
