package nz.co.dorrifen.one.bottomtab.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.injection.HiltMoreMenuFragmentBase
import app.navigation.BottomNavController
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.feature.profile.moreScreenView
import nz.co.dorrifen.one.ui.common.ContainerCallbacks
import viewmodel.ViewModelFactory

/**
 * The menu the toolbar's menu button opens (ContainerFragment routes its ToggleMenuEvent here): the
 * More screen's menu, in the container that showed the button.
 */
open class MoreMenuFragment : HiltMoreMenuFragmentBase<ContainerCallbacks>() {

    lateinit var appState: AppState
    lateinit var bottomNavController: BottomNavController
    lateinit var viewModelFactory: ViewModelFactory

    override fun getBackStackRef(): String = "MORE_MENU"

    override fun toolbarResId(): Int = 0

    override fun showToolbarBack(): Boolean = false

    override fun getTitle(): String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        moreScreenView(requireContext())
}
