/*
 * Lets a user pick a source and a destination account from the quick-balance list and then opens a
 * quick transfer. When the quick-access flag is off or there are fewer than two accounts, it shows
 * a login prompt instead. The QuickBalanceSelection created or restored in onViewCreated is the
 * shared state. Account check and uncheck events both go through toggleAccountSelection, which
 * fills the from slot first and then the to slot, refreshes the list and subtitle, and opens the
 * transfer once both are set. onStart and onAccountsLoaded choose between list and prompt, and
 * both the prompt and the action button store a pending PayAndTransfer deep link before asking the
 * host to authenticate.
 */
package nz.co.dorrifen.one.ui.quickaccess.screens;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import android.animation.AnimatorListenerAdapter;

import com.welveza.android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import app.routing.DeepLinkHandler;
import app.routing.LoginDeepLink;

import java.util.Collection;

import javax.inject.Inject;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import injection.QuickActionsComponent;

import app.logging.AppLogger;

import banking.navigation.NavDestination2;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.infrastructure.routing.DeepLinkOrigination;
import nz.co.dorrifen.one.model.AuthenticatedAction;
import nz.co.dorrifen.one.model.PersistedQuickBalanceAccount;
import nz.co.dorrifen.one.ui.login.LoginAnimateType;
import nz.co.dorrifen.one.ui.widget.AccountViewHolder;
import nz.co.dorrifen.one.ui.widget.QuickAccountViewHolder;

import app.quickaccess.QuickBalanceSelection;

import app.quickactions.QuickPaymentsViewModel;
import app.quickactions.QuickTransferArguments;

import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import utils.ViewUtils.ViewClickListener;

import app.databinding.common.ViewProperties;

import viewmodel.ViewModelFactory;

public class QuickAccessScreen2 extends AccountsScreen<QuickAccessScreen2.Callbacks> {

    private static final String LOG_TAG = "k";

    /**
     * Current from/to choice; null until onViewCreated creates or restores it, and written to the
     * saved state under "state_process".
     */
    private QuickBalanceSelection selection;

    /**
     * Inflated on first need by inflateLoginPrompt and set back to null in onDestroyView, so a new
     * view inflates a fresh prompt.
     */
    private View loginPromptView;
    /**
     * Inner part of the prompt that is animated in and whose window bounds are passed as the
     * origin of the login animation.
     */
    private View loginPromptContent;

    @Inject
    ViewModelFactory viewModelFactory;

    @Inject
    DeepLinkHandler navigator;

    /**
     * Created in onCreate and used for the report and track calls in this screen.
     */
    private QuickPaymentsViewModel viewModel;

    /**
     * Fetches the generated component for this fragment and fills viewModelFactory and navigator
     * through injectQuickAccessScreen.
     */
    @Override
    protected void inject() {
        ((QuickActionsComponent) new FragmentComponentManager(this).generatedComponent()).injectQuickAccessScreen(this);
    }

    @Override
    protected void showPromotion() {
        // The promotion appears only with the quick-access flag on; the action button is
        // relabelled and the banner message cleared.
        if (App.getComponent().getFeatureFlags().isQuickAccessEnabled()) {
            promoView.setVisibility(View.VISIBLE);
            viewModel.reportMeltaTecPage();
            actionButton.setText(ResourceIds.quick_access_action);
            promoBanner.setPromoMessage(null);
        }
    }

    @Override
    protected int getLayoutId() {
        return MenuIds.quick_access;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.loginPromptView = null;
    }

    @Override
    protected boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }

    /**
     * The account itself is not used here; every holder just shows its accessory.
     */
    @Override
    protected void bindAccountViewHolder(AccountViewHolder accountViewHolder, PersistedQuickBalanceAccount persistedQuickBalanceAccount) {
        accountViewHolder.setAccessoryVisibility(View.VISIBLE);
    }

    @Override
    protected AccountViewHolder createAccountViewHolder(ViewGroup viewGroup) {
        // Each holder receives this screen's selection object, the same instance that
        // toggleAccountSelection changes.
        return new QuickAccountViewHolder(viewGroup, selection);
    }

    @Override
    public boolean canShowQuickAccess(Context context) {
        return App.getComponent().getFeatureFlags().isQuickAccessEnabled();
    }

    /**
     * Check and uncheck both go to the toggle, so the outcome depends on the current selection,
     * not on which event fired.
     */
    @Override
    protected void onAccountChecked(PersistedQuickBalanceAccount persistedQuickBalanceAccount) {
        toggleAccountSelection(persistedQuickBalanceAccount);
    }

    @Override
    protected void onAccountUnchecked(PersistedQuickBalanceAccount persistedQuickBalanceAccount) {
        toggleAccountSelection(persistedQuickBalanceAccount);
    }

    @Override
    public void onAccountsLoaded(Collection<PersistedQuickBalanceAccount> collection) {
        super.onAccountsLoaded(collection);

        // Without a view the containers are not there; onStart applies the layout once the view
        // exists.
        if (getView() != null) {
            updateLayoutVisibility();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on viewModelFactory having been injected before this point.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(QuickPaymentsViewModel.class);
    }

    @Override
    public void onSaveInstanceState(Bundle instanceState) {
        super.onSaveInstanceState(instanceState);

        // Same key that onViewCreated reads back, so a from/to choice survives recreation.
        instanceState.putParcelable("state_process", selection);
    }

    @Override
    protected boolean shouldShowQuickAccess() {
        // With a single account there is nothing to transfer between, so quick access stays hidden
        // even if the base allows it.
        return super.shouldShowQuickAccess()
                && getAccountCount() >= 2
                && App.getComponent().getFeatureFlags().isQuickAccessEnabled();
    }

    @Override
    protected void refreshSubtitle() {
        if (selection != null) {
            // Once a from account is chosen the subtitle asks for the to account, otherwise for
            // the from account; the label is lowercased to sit inside the subtitle string.
            String subtitleText = getString(ResourceIds.quick_access_subtitle,
                    getString(selection.fromAccount != null ? ResourceIds.to_account : ResourceIds.from_account).toLowerCase());
            // With the flag off the title is shown without a subtitle.
            setHeaderText(getString(ResourceIds.quick_access_title), !App.getComponent().getFeatureFlags().isQuickAccessEnabled() ? null : subtitleText);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, which also fires trackScreenView each time.
        updateLayoutVisibility();
    }

    private void inflateLoginPrompt() {
        if (loginPromptView == null) {

            // Attached later with addView, so inflate does not attach it here.
            loginPromptView = LayoutInflater.from(container.getContext())
                    .inflate(LayoutIds.quick_access_login_prompt, container, false);

            TextView loginPromptMessage = loginPromptView.findViewById(ViewIds.login_prompt_message);
            MaterialButton loginPromptButton = loginPromptView.findViewById(ViewIds.login_prompt_button);
            loginPromptContent = loginPromptView.findViewById(ViewIds.login_prompt_content);

            loginPromptMessage.setText(ResourceIds.login_prompt_message);

            loginPromptButton.setText(ResourceIds.login_prompt_button);
            // Stores the pending deep link first and then requests login, using the prompt
            // content's bounds as the animation origin.
            loginPromptButton.setOnClickListener(new ViewClickListener() {
                @Override
                public void onClick(View v) {
                    navigator.setPendingLoginDeepLink(new LoginDeepLink(new NavDestination2.PayAndTransfer(), DeepLinkOrigination.QUICK_ACCESS));
                    launchLoginWithAnimation(loginPromptContent, AuthenticatedAction.HOME_LOGIN);
                }
            });
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            container.addView(this.loginPromptView, -1, -2);

            // Starts invisible so the content does not flash at full opacity before the animator's
            // first frame.
            loginPromptContent.setAlpha(0);
            AnimatorSet set = new AnimatorSet();
            // Scale and alpha go from 0 to 1 while translationYFraction goes from 0.5 to 0, all at
            // once.
            set.playTogether(
                    ObjectAnimator.ofFloat(loginPromptContent, ViewProperties.scaleProperty, 0, 1),
                    ObjectAnimator.ofFloat(loginPromptContent, View.ALPHA, 0, 1),
                    ObjectAnimator.ofFloat(loginPromptContent, ViewProperties.translationYFraction, 0.5f, 0));

            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the entrance finishes, login is launched automatically, but only if
                    // this fragment has no tag or its tag equals the host's screen title.
                    if (QuickAccessScreen2.this.getTag() == null || QuickAccessScreen2.this.getTag().equals(callbacks.getScreenTitle())) {
                        navigator.setPendingLoginDeepLink(new LoginDeepLink(new NavDestination2.PayAndTransfer(), DeepLinkOrigination.QUICK_ACCESS));
                        launchLoginWithAnimation(loginPromptContent, AuthenticatedAction.HOME_LOGIN);
                    }
                }

            });

            set.start();
        }
    }

    void launchLoginWithAnimation(View view, AuthenticatedAction action) {
        // Converts the view to a window-relative rect; for example, a 200x80 view at (40, 300)
        // gives Rect(40, 300, 240, 380).
        int[] point = new int[2];
        view.getLocationInWindow(point);
        Rect rect = new Rect(point[0], point[1], point[0] + view.getWidth(), point[1]
                + view.getHeight());
        callbacks.requestAuthenticatedAction(action, LoginAnimateType.FADE, rect);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fresh selection on first creation; otherwise the one saved under "state_process".
        if (savedInstanceState == null) {
            selection = new QuickBalanceSelection();
        } else {
            selection = (QuickBalanceSelection) savedInstanceState.getParcelable("state_process");
        }

        // The action button turns the from account into the deep link and requests login with no
        // origin rect.
        actionButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                AuthenticatedAction action = consumeSelectedAccount();
                callbacks.requestAuthenticatedAction(action, LoginAnimateType.FADE, null);
            }
        });
    }

    private AuthenticatedAction consumeSelectedAccount() {
        // Calls the host's onRetry before anything else, as a completed toggle also does.
        callbacks.onRetry();

        String fromAccountNumber = null;
        // Any failure while clearing the selection or refreshing the list is logged and swallowed,
        // so the deep link below is still set.
        try {
            if (selection.fromAccount != null) {
                fromAccountNumber = selection.fromAccount.getAccountNumber();
                // The from account is used once; clearing it makes the list and subtitle ask for a
                // from account again.
                selection.fromAccount = null;
            }
            recyclerView.getAdapter().notifyDataSetChanged();
            refreshSubtitle();
        } catch (Exception e) {
            AppLogger.logError(LOG_TAG, e, e.getMessage());
        }

        // fromAccountNumber stays null when nothing was picked, giving a PayAndTransfer
        // destination with no preselected account.
        navigator.setPendingLoginDeepLink(new LoginDeepLink(new NavDestination2.PayAndTransfer(fromAccountNumber), DeepLinkOrigination.QUICK_ACCESS));
        return AuthenticatedAction.HOME_LOGIN;
    }

    private void toggleAccountSelection(PersistedQuickBalanceAccount persistedQuickBalanceAccount) {
        // While locked is set, taps leave the selection unchanged and nothing is tracked.
        if (locked) {
            return;
        }

        App.getComponent().getFeatureFlags().trackQuickBalanceChange();
        // Accounts are compared by reference. Example: from empty, tapping A gives from=A and
        // tapping A again clears it. Tapping A then B gives from=A, to=B, after which a third
        // account C changes nothing. With from cleared and to=B, the next tap fills from.
        if (selection.fromAccount == null) {
            selection.fromAccount = persistedQuickBalanceAccount;
        } else if (selection.fromAccount == persistedQuickBalanceAccount) {
            selection.fromAccount = null;
        } else if (selection.toAccount == null) {
            selection.toAccount = persistedQuickBalanceAccount;
        } else if (selection.toAccount == persistedQuickBalanceAccount) {
            selection.toAccount = null;
        }

        recyclerView.getAdapter().notifyDataSetChanged();
        refreshSubtitle();

        // With both slots filled, the transfer screen opens 250 ms later through the view's
        // handler, after the list has been told to redraw.
        if (selection.fromAccount != null && selection.toAccount != null) {
            callbacks.onRetry();

            getView().postDelayed(() -> launchQuickTransfer(), 250);
            viewModel.trackAccountsSelected();
        }
    }

    private void launchQuickTransfer() {
        // The transfer screen is built from the current selection and opened under a fixed tag.
        callbacks.openTransferScreen(QuickTransferArguments.fromSelection(selection), "MAKE_QUICk_TRANSFER");
    }

    private void updateLayoutVisibility() {
        boolean showQuickAccess = App.getComponent().getFeatureFlags().isQuickAccessEnabled();

        refreshSubtitle();
        // Tracking runs on each call, that is on every start and on every accounts load while a
        // view exists.
        viewModel.trackScreenView();
        // The list needs the flag and at least two accounts; otherwise the login prompt is
        // inflated if needed and shown in its place.
        if (showQuickAccess && getAccountCount() >= 2) {
            if (loginPromptView != null) {
                loginPromptView.setVisibility(View.GONE);
            }
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            inflateLoginPrompt();
            loginPromptView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Host contract; openTransferScreen receives the fragment to show and its tag.
     */
    public interface Callbacks extends ScreenCallbacks {

        void openTransferScreen(Fragment fragment, String tag);

    }

}
