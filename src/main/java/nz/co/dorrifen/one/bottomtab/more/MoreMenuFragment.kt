package nz.co.dorrifen.one.bottomtab.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.injection.HiltMoreMenuFragmentBase
import app.navigation.BottomNavController
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.features.MenuScreen
import nz.co.dorrifen.one.profile.MenuAdapter
import nz.co.dorrifen.one.profile.ProfileMenuViewModel
import nz.co.dorrifen.one.ui.common.ContainerCallbacks
import viewmodel.ViewModelFactory

/**
 * The menu the toolbar's menu button opens (ContainerFragment routes its ToggleMenuEvent here), in the
 * container that showed the button: the More menu's feature rows (MenuScreen.MORE) that are enabled now, each
 * opening its feature as the profile menu's rows do.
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
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = MenuAdapter(App.getComponent().featureManager().getMenuItems(MenuScreen.MORE),
                ViewModelProvider(this@MoreMenuFragment, viewModelFactory)[ProfileMenuViewModel::class.java], appState)
        }
}
