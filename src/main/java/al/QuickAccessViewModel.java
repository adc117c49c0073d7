/*
 * Supplies two card states for the quick access screen and turns card clicks into one-shot
 * navigation events. initialize fills both cards from the app's feature flags, mirrors the
 * balances and transfer flags into the shared analytics feature set, and sets the tracked page
 * name. Each click passes the throttle, is tracked, and is then published on the matching
 * SingleLiveEvent that the fragment observes.
 */
package al;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.resources.ResourceIds;

import app.viewstate2.ViewStateHolder;

import app.databinding.common.ActionThrottle;
import app.databinding.common.SingleLiveEvent;

import analytics.AnalyticsAction;
import analytics.AnalyticsScreen;
import analytics.AnalyticsTracker;
import analytics.GlobalAnalyticsState;

import nz.co.dorrifen.one.AppState;
import nz.co.dorrifen.one.core.analytics.variable.OnlineBankingFeatures;
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName;

import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor2;

public class QuickAccessViewModel extends ViewModel {

    private AnalyticsTracker analytics;

    /**
     * Used only through tryAcquire, as the gate on both card clicks.
     */
    private ActionThrottle connectivity;

    private AppState featureAccess;

    /**
     * Shared analytics state whose feature collection updateFeatureSets adds to and removes from.
     */
    private GlobalAnalyticsState featureSet;

    private MeltaTecInteractor2 meltaTecTracker;

    private final MutableLiveData<ViewStateHolder> balanceCardState = new MutableLiveData<>();
    private final MutableLiveData<ViewStateHolder> transfersCardState = new MutableLiveData<>();

    /**
     * Package-visible so the fragment can observe them. This class only ever sets them to true.
     */
    SingleLiveEvent<Boolean> balanceToggle = new SingleLiveEvent<>();
    SingleLiveEvent<Boolean> transfersToggle = new SingleLiveEvent<>();

    public QuickAccessViewModel(AnalyticsTracker analytics,
                                ActionThrottle connectivity,
                                AppState featureAccess,
                                GlobalAnalyticsState featureSet,
                                MeltaTecInteractor2 meltaTecTracker) {

        this.analytics = analytics;
        this.connectivity = connectivity;
        this.featureAccess = featureAccess;
        this.featureSet = featureSet;
        this.meltaTecTracker = meltaTecTracker;
    }

    private void updateCardStates() {

        // The balance card takes its enabled flag from app state, and both trailing flags are
        // always true. The transfers card instead takes its second flag from isTransfersExpanded.
        ViewStateHolder balanceState = new ViewStateHolder(
                ResourceIds.quickBalanceTitle,
                ResourceIds.quickBalanceDescription,
                featureAccess.isBalancesEnabled(),
                true,
                true);
        // LiveData.setValue must be called on the main thread, so initialize must be called there
        // too.
        balanceCardState.setValue(balanceState);

        ViewStateHolder transfersState = new ViewStateHolder(
                ResourceIds.quickTransfersTitle,
                ResourceIds.quickTransfersDescription,
                featureAccess.isTransfersEnabled(),
                featureAccess.isTransfersExpanded(),
                true);
        transfersCardState.setValue(transfersState);
    }

    private void trackMeltaTecPage() {
        meltaTecTracker.updatePageNameFromEnum(MeltaTecPageName.QUICK_ACCESS);
    }

    private void updateFeatureSets() {

        // Keeps the feature set in step with the flags. For example, balances on and transfers off
        // leaves BALANCES present and TRANSFER absent, whatever the set held before.
        if (featureAccess.isBalancesEnabled()) {
            featureSet.getFeatures().add(OnlineBankingFeatures.BALANCES);
        } else {
            featureSet.getFeatures().remove(OnlineBankingFeatures.BALANCES);
        }

        if (featureAccess.isTransfersEnabled()) {
            featureSet.getFeatures().add(OnlineBankingFeatures.TRANSFER);
        } else {
            featureSet.getFeatures().remove(OnlineBankingFeatures.TRANSFER);
        }
    }

    public MutableLiveData<ViewStateHolder> getBalanceCardState() {
        return balanceCardState;
    }

    public MutableLiveData<ViewStateHolder> getTransfersCardState() {
        return transfersCardState;
    }

    public void onQuickAccountsClick() {

        // A click the throttle does not let through ends with no tracking and no event.
        if (!connectivity.tryAcquire()) {
            return;
        }

        analytics.track(new AnalyticsAction.ScreenView("menu-settings-quickaccess-quickaccounts"), null, null);
        balanceToggle.setValue( true);
    }

    public void onQuickTransfersClick() {

        // Uses the same throttle object as onQuickAccountsClick.
        if (!connectivity.tryAcquire()) {
            return;
        }

        // Passes the quick-accounts screen as the AnalyticsScreen argument alongside the screen
        // view.
        analytics.track(new AnalyticsAction.ScreenView("menu-settings-quickaccess-quicktransfer"),
                new AnalyticsScreen("menu-settings-quickaccess-quickaccounts"), null);
        transfersToggle.setValue( true);
    }

    /**
     * Runs the card states first, then the analytics feature set, then the page name; no step uses
     * another step's result.
     */
    public void initialize() {
        updateCardStates();
        updateFeatureSets();
        trackMeltaTecPage();
    }
}
