package nz.co.dorrifen.one.feature.appstartup.prominentdisclosure.disclosure

import androidx.fragment.app.Fragment

/**
 * A disclosure screen that handles the back key itself while it shows one of its inner pages.
 */
abstract class DisclosureBaseFragment : Fragment() {

    /**
     * True when the back press was used inside the disclosure; false lets the host handle it.
     */
    abstract fun handleBackPressed(): Boolean
}
