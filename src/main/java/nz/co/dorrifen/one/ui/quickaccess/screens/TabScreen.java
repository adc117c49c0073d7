/*
 * Shows one login-gated quick access tab from four arguments: the title, text and button label as
 * resource ids, and the destination as a parcelable. On start the destination's view is tracked. A
 * button tap records the deep link, stores it as the pending login deep link from quick access,
 * and asks the host for a home login that fades in from the button's on-screen bounds.
 */
package nz.co.dorrifen.one.ui.quickaccess.screens;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import app.quickactions.QuickBalanceViewModel;
import app.routing.DeepLinkHandler;
import app.routing.LoginDeepLink;

import banking.navigation.NavDestination2;

import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.infrastructure.routing.DeepLinkOrigination;
import nz.co.dorrifen.one.model.AuthenticatedAction;
import nz.co.dorrifen.one.ui.login.LoginAnimateType;

import viewmodel.ViewModelFactory;

/**
 * A quick access tab that needs a login (cards, timeline, payees): its text and a button that
 * logs in and then opens the tab's destination. The arguments come from QuickAccessTab.
 */
public class TabScreen extends HiltQuickAccessScreen<QuickAccessScreen.ScreenCallbacks> {

    /**
     * Read in onCreate, so it must be set before then.
     */
    public ViewModelFactory viewModelFactory;

    /**
     * Used only when the button is tapped.
     */
    public DeepLinkHandler navigator;

    private QuickBalanceViewModel viewModel;

    /**
     * Read from the arguments on every call; nothing is cached.
     */
    private NavDestination2 destination() {
        return requireArguments().getParcelable("arg_destination");
    }

    @Override
    protected int getMenuResId() {
        return R.menu.quick_access;
    }

    @Override
    protected boolean onMenuItemClick(MenuItem item) {
        // No menu item is handled here, so every click is passed on.
        return false;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.quick_access_tab_screen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(QuickBalanceViewModel.class);
    }

    @Override
    protected void onContentReady() {
        Bundle args = requireArguments();
        // Passing null leaves the header without a subtitle.
        setHeaderText(getString(args.getInt("arg_title")), null);
        ((TextView) stubView.findViewById(R.id.tab_screen_text)).setText(args.getInt("arg_text"));
        MaterialButton button = stubView.findViewById(R.id.tab_screen_button);
        button.setText(args.getInt("arg_button_text"));
        button.setOnClickListener(this::openDestination);
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModel.trackDestination(destination());
    }

    /**
     * Logs in with the destination pending, so it opens once the login is done.
     */
    private void openDestination(View button) {
        viewModel.openDeeplink(destination());
        // The pending link is stored before the login is requested, so it is already there when
        // the login finishes.
        navigator.setPendingLoginDeepLink(new LoginDeepLink(destination(), DeepLinkOrigination.QUICK_ACCESS));
        // The button's window position becomes the animation's start rectangle: at (40, 900) with
        // width 200 and height 48, the rectangle is (40, 900, 240, 948).
        int[] point = new int[2];
        button.getLocationInWindow(point);
        callbacks.requestAuthenticatedAction(AuthenticatedAction.HOME_LOGIN, LoginAnimateType.FADE,
                new Rect(point[0], point[1], point[0] + button.getWidth(), point[1] + button.getHeight()));
    }
}
