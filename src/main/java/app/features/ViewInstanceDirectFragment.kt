package app.features

import androidx.fragment.app.Fragment

/**
 * A fragment that replaces what the container shows, with no back stack entry.
 */
class ViewInstanceDirectFragment(val fragment: Fragment) : ViewInstance()
