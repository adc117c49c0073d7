/*
 * Shows the profile menu screen: the feature list in a RecyclerView backed by MenuAdapter, a
 * prompt widget, and navigation to profile details. Dependencies are injected in onAttach, and
 * ProfileMenuViewModel is taken from the parent fragment's ViewModelProvider in both onCreate and
 * onCreateView. The layout and observers are set up in onCreateView, and the list, tracking and
 * prompt in onViewCreated. A personal details request, whether a menu tap through the view model
 * or a prompt-link event on the EventBus, ends in personalDetailsEvent. Its observer removes the
 * first profile prompt, asks for a badge update and posts a routing request to the profile details
 * web view. The fragment listens on the EventBus only between onResume and onPause.
 */
package nz.co.dorrifen.one.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import dagger.hilt.android.internal.managers.FragmentComponentManager
import nz.co.dorrifen.one.ui.base.BaseViewFragment
import bindings.ProfileMenuBinding
import app.features.ViewInstanceWebView
import javax.inject.Inject
import app.logging.AppLogger
import app.navigation.BottomNavController
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink
import nz.co.dorrifen.one.model.Prompt
import nz.co.dorrifen.one.model.PromptStore
import nz.co.dorrifen.one.model.event.RoutingRequestEvent
import nz.co.dorrifen.one.model.event.SendLogsEvent
import nz.co.dorrifen.one.model.event.ShowProfileDetailsFromPromptLinkEvent
import nz.co.dorrifen.one.model.event.UpdateBadgeEvent
import nz.co.dorrifen.one.ui.MasterActivity
import nz.co.dorrifen.one.ui.common.ContainerCallbacks
import nz.co.dorrifen.one.ui.widget.promptWidget.PromptView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import nz.co.dorrifen.one.R
import viewmodel.ViewModelFactory

class ProfileMenuFragment : BaseViewFragment<ContainerCallbacks>() {

    companion object {
        private const val TAG = "ProfileMenuFragment"

        private val SECTION_TITLES = listOf("Personal Details",
            "Contact Preferences",
            "Security Settings",
            "Alerts",
            "Tax Details",
            "Tax Certificates")
    }

    /**
     * Assigned in onCreate and again in onCreateView; both use the parent fragment as owner, so
     * they return the same instance, which outlives this fragment's view and is shared with any
     * fragment asking the same parent.
     */
    lateinit var viewModel: ProfileMenuViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var appState: AppState
    @Inject
    lateinit var promptStore: PromptStore
    @Inject
    lateinit var bottomTabManager: BottomNavController

    private lateinit var promptView: PromptView

    override
    fun onAttach(context: Context) {
        // Injection follows super.onAttach and runs before onCreate, which needs viewModelFactory;
        // if the generated component does not implement ProfileMenuFragmentInjector the cast
        // throws ClassCastException.
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as ProfileMenuFragmentInjector).inject(this)
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.requireViewById<RecyclerView>(R.id.profileMenuList).run {
            this.layoutManager = LinearLayoutManager(this@ProfileMenuFragment.context, LinearLayoutManager.VERTICAL, false)
            // The view model is passed as the click handler, so row taps reach
            // ProfileMenuViewModel.visit, and appState sets the adapter's section start value; the
            // feature list is read once here.
            this.adapter = MenuAdapter(viewModel.menuFeatures(), viewModel, appState)
        }

        // Logged-in users have the bottom navigation back stack cleared; otherwise only the top
        // entry is popped.
        if (appState.isLoggedIn()) {
            bottomTabManager.clearBackStack()
        } else {
            bottomTabManager.popBackStack()
        }


        viewModel.trackScreenView()
        viewModel.trackMeltaTecPage()
        // promptView is lateinit and must be assigned before updatePromptVisibility reads it, or
        // that call throws.
        promptView = view.requireViewById(R.id.promptWidget)
        // Sets the view model's promptState to the profile prompt's title, message and button
        // strings.
        viewModel.showProfilePrompt()
        updatePromptVisibility()
    }

    override
    fun onCreateView(inflater: LayoutInflater,
                     container: ViewGroup?,
                     savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_menu_container, container, false)
        // featureSection must exist in fragment_menu_container; the !! throws NullPointerException
        // if it does not.
        val featureSection = view.findViewById<ViewGroup>(R.id.featureSection)!!

        // requireParentFragment throws IllegalStateException when this fragment is not nested in
        // another fragment.
        viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory).get(
            ProfileMenuViewModel::class.java)
        // The profile_menu binding is inflated unattached and added into featureSection by hand;
        // setting viewLifecycleOwner lets data binding observe LiveData expressions in that
        // layout.
        val binding =
            DataBindingUtil.inflate<ProfileMenuBinding>(inflater, R.layout.profile_menu, container, false)
        val viewDataBinding = binding.also {
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
        }.root
        featureSection.addView(viewDataBinding)
        // Observers are registered only after viewModel is assigned, and they use
        // viewLifecycleOwner so they are removed when the view is destroyed.
        observeViewModels()
        return view
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory).get(
            ProfileMenuViewModel::class.java)
    }

    override
    fun getBackStackRef(): String {
        return "MORE_MENU"
    }

    override
    fun getTitle(): String {
        return getString(R.string.profile_menu_page_title)
    }

    override
    fun layoutResId(): Int {
        return R.layout.profile_menu
    }

    override
    /**
     * The toolbar back arrow appears only for logged-in users.
     */
    fun showToolbarBack(): Boolean = appState.isLoggedIn()

    /**
     * Runs on the main thread; the activity is passed only if it is a MasterActivity, otherwise
     * null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SendLogsEvent) {
        AppLogger.logDebug(TAG, event.toString())
        AppLogger.sendLogsByEmail(context, activity as? MasterActivity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ShowProfileDetailsFromPromptLinkEvent) {
        viewModel.openProfileDetails()
    }

    override
    fun onResume() {
        super.onResume()
        // Paired with unregister in onPause; EventBus rejects registering the same subscriber
        // twice, and events posted while paused are not delivered here.
        EventBus.getDefault().register(this)
    }

    override
    fun onPause() {
        super.onPause()
        AppLogger.logDebug(TAG, "onPause()")
        EventBus.getDefault().unregister(this)
    }

    private fun observeViewModels() {
        // Fired by both visit and openProfileDetails; each firing removes a prompt, requests a
        // badge refresh and routes to the profile detail web view through the EventBus.
        viewModel.personalDetailsEvent.observe(viewLifecycleOwner, Observer {
            removeProfilePromptAndUpdateBadge()
            val profileDetailsWebView = ViewInstanceWebView(WebViewDestinationLink.PROFILE_DETAIL.value, null)
            EventBus.getDefault().post(RoutingRequestEvent(profileDetailsWebView))
        })
    }

    private fun removeProfilePromptAndUpdateBadge() {
        // Only the first PROFILE prompt is removed per call, and UpdateBadgeEvent is posted even
        // when there was none.
        val prompts = promptStore.getPrompts(Prompt.Destination.PROFILE)
        if (prompts.isNotEmpty()) {
            val firstPrompt = prompts[0]
            promptStore.removePrompt(firstPrompt)
        }
        EventBus.getDefault().post(UpdateBadgeEvent())
    }

    /**
     * With prompts present the widget is made visible; without any, the list gets a top margin in
     * place of the prompt.
     */
    private fun updatePromptVisibility() {
        val prompts = promptStore.getPrompts(Prompt.Destination.PROFILE)
        if (prompts.isNotEmpty()) {
            // Show Prompt
            promptView.visibility = View.VISIBLE
        } else {
            // No prompt: give the list a top margin instead
            val recyclerView = requireView().requireViewById<RecyclerView>(R.id.profileMenuList)
            // The new params copy only width and height from the old ones, so the other margins
            // are zero; getDimension gives pixels, and toInt truncates them to a whole number.
            val lp = LinearLayout.LayoutParams(recyclerView.layoutParams)
            val otherMargin: Int = requireContext().resources.getDimension(R.dimen.profile_menu_top_margin).toInt()
            lp.setMargins(0, otherMargin, 0, 0)
            recyclerView.layoutParams = lp
        }
    }
}
