package atomic

import androidx.fragment.app.FragmentManager

/**
 * An action-card stream container waiting to be shown in a view.
 */
interface PendingRequest {
    fun attach(containerViewId: Int, fragmentManager: FragmentManager)
}
