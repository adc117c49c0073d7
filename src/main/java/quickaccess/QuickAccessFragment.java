/*
 * Builds a tab host with one tab per QuickAccessTab value, each tab hosting its screen class as a
 * child fragment. Each tab change is reported to the QuickAccessViewModel as an index, a selection
 * and a tracked page. While started, the fragment takes balance refresh events from the default
 * EventBus and passes them to the current tab's screen if that screen is Refreshable. Transfer
 * screens are added over the tabs on the child back stack, and back presses pop that stack first.
 * Login requests go up to the container callbacks.
 */
package quickaccess;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.quickaccess.QuickAccessViewModel;
import app.quickactions.QuickTransferArguments;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.model.AuthenticatedAction;
import nz.co.dorrifen.one.model.event.RefreshQuickBalanceEvent;
import nz.co.dorrifen.one.model.event.UpdateViewRequestEvent;
import nz.co.dorrifen.one.ui.base.BaseFragment;
import nz.co.dorrifen.one.ui.common.ContainerCallbacks;
import nz.co.dorrifen.one.ui.login.LoginAnimateType;
import nz.co.dorrifen.one.ui.quickaccess.QuickAccessTab;
import nz.co.dorrifen.one.ui.quickaccess.screens.QuickAccessScreen2;
import banking.navigation.BackPressHandler;
import nz.co.dorrifen.one.ui.widget.FragmentTabHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import refresh.Refreshable;

/**
 * Quick access on the logged-out home: one tab per QuickAccessTab, each showing its screen, and the
 * quick transfer opened over them.
 */
public class QuickAccessFragment extends BaseFragment<ContainerCallbacks>
        implements QuickAccessScreen2.Callbacks, QuickTransferArguments.Callback, BackPressHandler {

    private FragmentTabHost tabHost;
    private QuickAccessViewModel viewModel;

    public static QuickAccessFragment newInstance() {
        return new QuickAccessFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created here, before onCreateView, because the onTabChanged call made
        // while the tabs are built reads it.
        viewModel = new ViewModelProvider(this, App.getComponent().viewModelFactory()).get(QuickAccessViewModel.class);
        viewModel.trackQuickAccessView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_access, container, false);
        tabHost = view.findViewById(android.R.id.tabhost);
        // Tab screens live in the child fragment manager. onRefreshQuickBalance looks them up
        // there by the current tab's tag.
        tabHost.setup(requireContext(), getChildFragmentManager(), R.id.quick_access_tab_content);
        for (QuickAccessTab tab : QuickAccessTab.values()) {
            // With attachToRoot false, the view only takes its layout params from the tab widget.
            // Adding it is left to addTab.
            TextView indicator = (TextView) inflater.inflate(R.layout.quick_access_tab_indicator, tabHost.getTabWidget(), false);
            indicator.setText(tab.titleResId);
            // The second argument of start, top, end and bottom puts the icon above the title. A 0
            // means no drawable on the other sides.
            indicator.setCompoundDrawablesRelativeWithIntrinsicBounds(0, tab.iconResId, 0, 0);
            // The tab's tag is its enum name, so getCurrentTabTag and tabId both give a
            // QuickAccessTab name.
            tabHost.addTab(tabHost.newTabSpec(tab.name()).setIndicator(indicator), tab.screenClass, tab.createArguments());
        }
        tabHost.setOnTabChangedListener(this::onTabChanged);
        // The tab selected at set-up is also reported to the view model, so its index and tracking
        // start from that tab rather than waiting for the first change.
        onTabChanged(tabHost.getCurrentTabTag());
        return view;
    }

    private void onTabChanged(String tabId) {
        // The index is read from the host, not derived from tabId.
        viewModel.setTabIndex(tabHost.getCurrentTab());
        viewModel.onTabSelected(tabId);
        viewModel.trackTabPage(tabId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so refresh events posted while the
        // fragment is stopped never reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshQuickBalance(RefreshQuickBalanceEvent event) {
        // Only the visible tab's screen is refreshed. A screen that is missing (null) or is not
        // Refreshable fails the instanceof check and ignores the event.
        Fragment screen = getChildFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
        if (screen instanceof Refreshable) {
            ((Refreshable) screen).onRefresh();
        }
    }

    @Override
    public String getScreenTitle() {
        // Null until onCreateView has built the tab host. After that, it is the selected tab's
        // enum name.
        return tabHost == null ? null : tabHost.getCurrentTabTag();
    }

    @Override
    public void onNavigateUp() {
        requestAuthenticatedAction(AuthenticatedAction.HOME_LOGIN, LoginAnimateType.FADE, null);
    }

    /**
     * Quick access no longer holds: the home shows what is left (the login).
     */
    @Override
    public void onSessionExpired() {
        EventBus.getDefault().post(new UpdateViewRequestEvent());
    }

    /**
     * Brings the balances up to date before the screen acts on them.
     */
    @Override
    public void onRetry() {
        // Calls the event handler directly, so the current tab's screen refreshes without anything
        // going over the bus.
        onRefreshQuickBalance(new RefreshQuickBalanceEvent());
    }

    @Override
    public void requestAuthenticatedAction(AuthenticatedAction action, LoginAnimateType animateType, Rect fromBounds) {
        // The container shows the login with the given animation and, when not null, the starting
        // bounds. onNavigateUp passes null for the bounds.
        callbacks.showLoginFragment(action, animateType, fromBounds);
    }

    @Override
    public FragmentManager getScreenFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public void openTransferScreen(Fragment fragment, String tag) {
        // The transfer screen is added over the tabs rather than replacing them. It is stacked on
        // the child back stack under its tag, so popBackStackByName and onBackPressed can remove
        // it.
        getChildFragmentManager().beginTransaction()
                .add(R.id.quick_access_overlay, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    public boolean popBackStackByName(String name, int flags) {
        // Pops synchronously and returns false when nothing was popped. The flags are
        // FragmentManager's, such as POP_BACK_STACK_INCLUSIVE.
        return getChildFragmentManager().popBackStackImmediate(name, flags);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when a child back stack entry was popped. With an empty child stack it
        // returns false, and the back press is left to the caller.
        return getChildFragmentManager().getBackStackEntryCount() > 0 && getChildFragmentManager().popBackStackImmediate();
    }
}
