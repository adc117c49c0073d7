/*
 * Fragment that inflates a fixed layout and delegates back presses to ViewHelper.handleBackPress
 * with its fragment manager, returning that Boolean to the BackPressHandler caller.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.resources.LayoutIds
import nz.co.dorrifen.one.ui.common.ViewHelper
import banking.navigation.BackPressHandler

class BackHandlingFragment : Fragment(), BackPressHandler {
    companion object {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.backHandlingFragment, container, false)
    }

    override fun onBackPressed(): Boolean {
        // The !! throws when the fragment has no fragment manager.
        return ViewHelper.handleBackPress(fragmentManager!!)
    }
}
