/*
 * Hosts the walkthrough and setup screens as child fragments in one container and passes
 * container-level requests up to the host through callbacks. On a first creation, onViewCreated
 * picks the launch source and shows either QuickAccountsFragment or the initial page. The initial
 * page is the login screen once the disclosure is accepted, and the disclosure screen before that.
 * showNextStep, onSetupStep, onUpdateStep and showProcessState replace the child with a step
 * fragment from BaseProcessState, or finish setup through callbacks. processState is saved under
 * "state", and getUiCallback answers broker results by tag, asking the current child first.
 */
package app.ui.walkthrough;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welveza.android.widget.Button;

import accounts.AccountsFlow;
import nz.co.dorrifen.one.ui.quickaccess.screens.QuickAccountsFragment;

import app.resources.AnimationIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.ViewIds;

import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor;

import broker.BrokerCallback;

import handlers.BackPressHandler2;

import login.LoginFragment;

import navigation.NavigationHost;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.broker.LoginBroker;
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName;
import nz.co.dorrifen.one.feature.appstartup.prominentdisclosure.disclosure.ProminentDisclosureFragment;
import nz.co.dorrifen.one.model.AuthenticatedAction;
import nz.co.dorrifen.one.service.dto.QuickListAccountsDTO;
import nz.co.dorrifen.one.service.exception.DorrifenError;
import nz.co.dorrifen.one.ui.ErrorDialogs;
import nz.co.dorrifen.one.ui.common.ContainerCallbacks;
import nz.co.dorrifen.one.ui.common.ViewHelper;
import nz.co.dorrifen.one.ui.login.LoginAnimateType;
import nz.co.dorrifen.one.ui.walkthrough.WalkthroughSource;
import nz.co.dorrifen.one.ui.walkthrough.viewmodel.BaseProcessState;
import banking.navigation.BackPressHandler;

import app.callbacks.UiCallbackHolder;

import views.ViewUtils;

public class WalkthroughFragment extends WalkthroughBaseFragment<WalkthroughFragment.WalkthroughCallbacks> implements QuickAccountsFragment.Listener,
        NavigationHost.Listener, ProminentDisclosureFragment.DisclosureCallback, AccountsFlow.Listener, ContainerCallbacks,
        BackPressHandler, UiCallbackHolder {

    /**
     * Written directly by WalkthroughMembersInjector.injectTracker. It is read only in onSetupStep
     * and onUpdateStep.
     */
    MeltaTecInteractor meltaTecTracker;

    static final String ARG_SOURCE = "source";

    private static final String PROMINENT_DISCLOSURE_TAG = "PROMINENT_DISCLOSURE";

    private Button contextualButton;

    /**
     * Null until showNextStep creates the initial state or onViewCreated restores it from a saved
     * bundle.
     */
    private BaseProcessState processState;

    /**
     * Filled in onViewCreated, so it is null before the view exists.
     */
    private WalkthroughSource source;

    public interface WalkthroughCallbacks extends ContainerCallbacks {
        void onSetupComplete();
        void onWalkthroughFinished();
    }

    public WalkthroughFragment() {

    }

    public static WalkthroughFragment newInstance(final WalkthroughSource source) {
        final Bundle bundle = new Bundle();
        final WalkthroughFragment fragment = new WalkthroughFragment();
        // A null source is allowed: onViewCreated then derives one from the stored previous
        // version.
        bundle.putSerializable(ARG_SOURCE, source);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean showToolbarBack() {
        return false;
    }

    @Override
    public void postTrackingEvent() {
        // Posts WALKTHROUGH_COMPLETE on the default EventBus for any subscriber.
        org.greenrobot.eventbus.EventBus.getDefault().post(WalkthroughEvent.WALKTHROUGH_COMPLETE);
    }

    @Override
    protected int layoutResId() {
        return LayoutIds.fragmentContainerView;
    }

    private void showInitialPage() {

        toolbar.setVisibility(View.GONE);

        // Both branches replace the container, so whatever step was showing goes away. Only the
        // disclosure fragment gets a tag.
        if (App.getInstance().getPreferences().isDisclosureAccepted()) {
            getChildFragmentManager().beginTransaction().replace(ViewIds.fragmentContainer,
                    LoginFragment.newInstance(AuthenticatedAction.WALKTHROUGH_LOGIN)).commit();
        } else {
            getChildFragmentManager().beginTransaction().replace(ViewIds.fragmentContainer, new ProminentDisclosureFragment(this, true),
                    PROMINENT_DISCLOSURE_TAG).commit();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        source = (WalkthroughSource)getArguments().getSerializable(ARG_SOURCE);
        // Without a source argument, a stored previous version of 0 counts as a fresh install and
        // any other value as an upgrade. For example, 0 gives FRESH_INSTALL.
        if (source == null) {
            source = (App.getInstance().getPreferences().getPreviousVersion() == 0) ? WalkthroughSource.FRESH_INSTALL : WalkthroughSource.UPGRADE;
        }

        // Only a first creation picks a start page, because after recreation the child fragment
        // manager restores the shown child itself. Only processState is read back, and only if it
        // was saved.
        if (savedInstanceState == null) {
            showStartPage();
        } else {
            if (savedInstanceState.containsKey("state")) {
                processState = (BaseProcessState) savedInstanceState.getSerializable("state");
            }
        }

        // A new button is built on each view creation, under the id contextualButton.
        contextualButton = new Button(getActivity(), StyleIds.buttonRoundedSecondary);
        contextualButton.setText(StringIds.addAnotherService);
        contextualButton.setId(ViewIds.contextualButton);
        contextualButton.setAllCaps(false);
        contextualButton.setOnClickListener(new ViewUtils.ViewClickListener() {

            @Override
            public void onViewClick(View v) {
                // A click acts only while QuickAccountsFragment is the child in the container.
                // With any other child it does nothing.
                final Fragment fragment = getChildFragmentManager().findFragmentById(ViewIds.fragmentContainer);
                if (fragment instanceof QuickAccountsFragment) {
                    ((QuickAccountsFragment)fragment).onAddClicked();
                }
            }
        });

        addContextualButton(contextualButton);
    }

    @Override
    protected String getTitle() {
        // Reads the arguments again instead of the source field, so it gives the same answer even
        // before onViewCreated has set that field.
        WalkthroughSource titleSource = (WalkthroughSource)getArguments().getSerializable(ARG_SOURCE);
        if (titleSource == null) {
            titleSource = (App.getInstance().getPreferences().getPreviousVersion() == 0) ? WalkthroughSource.FRESH_INSTALL : WalkthroughSource.UPGRADE;
        }

        // FRESH_INSTALL shows the quickAccounts title, and UPGRADE shows introWelcome.
        int titleResourceId = (titleSource == WalkthroughSource.FRESH_INSTALL) ? StringIds.quickAccounts : StringIds.introWelcome;
        return getString(titleResourceId);
    }

    private void showStartPage() {

        // When quick accounts are to be shown, that screen replaces the start and the walkthrough
        // is recorded as shown. Otherwise the initial page is used.
        if (!App.getInstance().getPreferences().shouldShowQuickAccounts()) {
            showInitialPage();
        } else {
            getChildFragmentManager().beginTransaction().replace(ViewIds.fragmentContainer, QuickAccountsFragment.newInstance(source)).commit();
            App.getInstance().getPreferences().markWalkthroughShown();
        }
    }

    public void showNextStep() {
        // The first call with no restored state starts from BaseProcessState.createInitial.
        if (processState == null) {
            processState = BaseProcessState.createInitial();
        }

        if (processState.hasNext()) {
            getChildFragmentManager().beginTransaction().replace(ViewIds.fragmentContainer, processState.next().createFragment()).commit();
        } else {
            // Setup is recorded as complete before the host is told, so a host reacting to
            // onSetupComplete sees it stored.
            App.getInstance().getPreferences().markSetupComplete();
            callbacks.onSetupComplete();
        }
    }

    @Override
    public void onSetupRestart() {
        // Clears setup progress first, so the initial page shows from a reset state. Then it
        // records the walkthrough as shown.
        App.getInstance().getPreferences().resetSetup();
        showInitialPage();
        App.getInstance().getPreferences().markWalkthroughShown();
    }

    public void setButtonVisibility(final int visibility) {
        if (contextualButton != null) {
            contextualButton.setVisibility(visibility);
        }
    }

    @Override
    public boolean dispatchAction(final String tag, final int callbackType) {
        // The action tag becomes a back-stack name, and callbackType becomes the flags for the
        // host's pop.
        return callbacks.popBackStackByName(tag, callbackType);
    }

    @Override
    public void showProcessState(final BaseProcessState state) {
        // Going back uses the back animations. With no earlier step, it logs out with the tag
        // setup_cancelled, which getUiCallback matches to its cancel branch.
        if (state.hasPrevious()) {
            getChildFragmentManager().beginTransaction().setCustomAnimations(AnimationIds.backEnter, AnimationIds.backExit)
                    .replace(ViewIds.fragmentContainer, state.previous().createFragment()).commit();
        } else {
            // No previous step, so the setup is cancelled
            LoginBroker.getInstance().logout(
                    getActivity().getSupportFragmentManager(),
                    "setup_cancelled");
        }
    }

    /**
     * Returns to the initial page of the walkthrough.
     * */
    @Override
    public void onReset() {
        showInitialPage();
    }

    @Override
    public void onDismiss() {
        // onDismiss, onFinish and onCloseRequested all end the walkthrough the same way, through
        // callbacks.onWalkthroughFinished.
        callbacks.onWalkthroughFinished();
    }

    @Override
    public FragmentManager getFragmentManagerForHost() {
        // This and the following ContainerCallbacks methods pass straight to the host's callbacks,
        // so child steps reach the host container through this fragment.
        return callbacks.getFragmentManagerForHost();
    }

    @Override
    public void showLoginFragment(final AuthenticatedAction action, final LoginAnimateType type, final Rect origin) {
        callbacks.showLoginFragment(action, type, origin);
    }

    @Override
    public void showHome() {
        callbacks.showHome();
    }

    @Override
    public void showStartupView() {
        callbacks.showStartupView();
    }

    @Override
    public void executeAuthenticatedActionFromBundle(final Bundle args) {
        callbacks.executeAuthenticatedActionFromBundle(args);
    }

    @Override
    public boolean popBackStackByName(final String name, final int flags) {
        return callbacks.popBackStackByName(name, flags);
    }

    @Override
    public void fadeInContainer() {
        callbacks.fadeInContainer();
    }

    @Override
    public void clearSession() {
        callbacks.clearSession();
    }

    @Override
    public void onSetupStep(final BaseProcessState state) {
        // Moves by setup steps (hasNextSetupStep and nextSetupStep), not by hasNext and next.
        if (state.hasNextSetupStep()) {

            // The null check comes first because equals is called on the page name. Only the
            // quick-accounts page updates the tracker.
            if (state.getPageName() != null
                    && state.getPageName().equals(MeltaTecPageName.WALKTHROUGH_SETUP_QUICK_ACCOUNTS)) {
                meltaTecTracker.updatePageNameFromEnum(MeltaTecPageName.WALKTHROUGH_SETUP_QUICK_ACCOUNTS);
            }

            getChildFragmentManager().beginTransaction().setCustomAnimations(AnimationIds.forwardEnter, AnimationIds.forwardExit)
                    .replace(ViewIds.fragmentContainer, state.nextSetupStep().createFragment()).commit();
        } else {
            // Reaching the end here records setup as complete before notifying the host.
            App.getInstance().getPreferences().markSetupComplete();
            callbacks.onSetupComplete();
        }
    }

    @Override
    public void onFinish() {
        callbacks.onWalkthroughFinished();
    }

    @Override
    public void onCloseRequested() {
        callbacks.onWalkthroughFinished();
    }

    @Override
    public void onUpdateStep(final BaseProcessState state) {
        // Uses hasNext and next. At the end it notifies the host without marking setup complete,
        // unlike onSetupStep.
        if (state.hasNext()) {

            if (state.getPageName() != null
                    && state.getPageName().equals(MeltaTecPageName.WALKTHROUGH_SETUP_QUICK_ACCOUNTS)) {
                meltaTecTracker.updatePageNameFromEnum(MeltaTecPageName.WALKTHROUGH_SETUP_QUICK_ACCOUNTS);
            }

            getChildFragmentManager().beginTransaction().setCustomAnimations(AnimationIds.forwardEnter, AnimationIds.forwardExit)
                    .replace(ViewIds.fragmentContainer, state.next().createFragment()).commit();
        } else {
            callbacks.onSetupComplete();
        }
    }

    @Override
    public void replaceContainerFragment(final Fragment fragment, final String tag) {
        callbacks.replaceContainerFragment(fragment, tag);
    }

    @Override
    public void startAuthenticatedAction(final AuthenticatedAction action) {
        callbacks.startAuthenticatedAction(action);
    }

    @Override
    public String getBackStackRef() {
        // A fixed reference that does not depend on the instance.
        return "WALK_THROUGH_VIEW_TAG";
    }

    @Override
    public BrokerCallback getUiCallback(final String tag, final Bundle savedState) {
        // A non-null callback from the current child wins over the tag cases below.
        final Fragment fragment = getChildFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        if (fragment instanceof UiCallbackHolder) {
            final BrokerCallback callback = ((UiCallbackHolder)fragment).getUiCallback(tag, savedState);
            if (callback != null) {
                return callback;
            }
        }

        // Tags compare without regard to case. tag must not be null here, since it is
        // dereferenced.
        if (tag.equalsIgnoreCase("setup_cancelled")
                || tag.equalsIgnoreCase("setup_expired")) {
            return new BrokerCallback() {
                @Override
                public void onSuccess(final Object dto) {
                    // Success and failure end the same way, so a failed logout still leaves the
                    // walkthrough.
                    finishFlow();
                }

                @Override
                public void onFailure(final Object error) {
                    finishFlow();
                }

                @Override
                public void onBeforeLoad() {
                    // Each callback shows loading before the broker call and hides it before the
                    // result is handled.
                    super.onBeforeLoad();
                    showLoading();
                }

                @Override
                public void onPreResult() {
                    super.onPreResult();
                    hideLoading();
                }

                private void finishFlow() {
                    // Resets the container to the initial page before the host is told the
                    // walkthrough finished. Only the expired tag also shows a session-expired
                    // error.
                    showInitialPage();

                    if ("setup_expired".equalsIgnoreCase(tag)) {
                        final DorrifenError error = new DorrifenError(DorrifenError.ErrorType.SESSION_EXPIRED);
                        ErrorDialogs.showServiceError(getActivity(), callbacks.getFragmentManagerForHost(), error);
                    }

                    callbacks.onWalkthroughFinished();
                }
            };
        } else if (tag.equalsIgnoreCase("setup_complete")) {
            return new BrokerCallback() {

                @Override
                public void onSuccess(final Object dto) {
                    // Either outcome reports setup complete to the host.
                    finishSetup();
                }

                @Override
                public void onFailure(final Object error) {
                    finishSetup();
                }

                @Override
                public void onBeforeLoad() {
                    super.onBeforeLoad();
                    showLoading();
                }

                @Override
                public void onPreResult() {
                    super.onPreResult();
                    hideLoading();
                }

                private void finishSetup() {
                    callbacks.onSetupComplete();
                }
            };
        } else if (tag.equalsIgnoreCase("setup_get_accounts")) {
            return new BrokerCallback<QuickListAccountsDTO, Throwable>() {
                @Override
                public void onSuccess(final QuickListAccountsDTO quickListAccountsDTO) {
                    // A successful account fetch advances to the next step. A failure shows a
                    // service error and stays on the current step.
                    showNextStep();
                }

                @Override
                public void onFailure(final Throwable error) {
                    ErrorDialogs.showServiceError(getActivity(), getActivity().getSupportFragmentManager(), error);
                }

                @Override
                public void onBeforeLoad() {
                    super.onBeforeLoad();
                    showLoading();
                }

                @Override
                public void onPreResult() {
                    super.onPreResult();
                    hideLoading();
                }
            };
        }

        // Any other tag gets no callback.
        return null;
    }

    @Override
    public void addFragmentAnimated(final Fragment fragment, final String tag, final ViewHelper.AnimationType animationType) {
        callbacks.addFragmentAnimated(fragment, tag, animationType);
    }

    @Override
    public void onRestoreComplete(final Bundle metadata) {
        // Hides loading before advancing, so the next step does not appear under the spinner.
        hideLoading();
        showNextStep();
    }

    /**
     * Handles back press within the walkthrough by passing it to the current child fragment.
     *
     * @return whether the child fragment handled the back press
     */
    @Override
    public boolean onBackPressed() {
        // BackPressHandler is tried before BackPressHandler2. A child that implements neither, or
        // an empty container, gives false.
        final Fragment fragment = getChildFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        if (fragment instanceof BackPressHandler) {
            return (((BackPressHandler)fragment).onBackPressed());
        } else if (fragment instanceof BackPressHandler2) {
            return (((BackPressHandler2)fragment).onBackPressed());
        }

        return false;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "state" key onViewCreated reads back. A null state is not written.
        if (processState != null) {
            outState.putSerializable("state", processState);
        }
    }

    @Override
    public void onDisclosureAccepted() {
        // The acceptance is stored before the restart, so showInitialPage now takes the login
        // branch. For example, accepting replaces the disclosure screen with LoginFragment.
        App.getInstance().getPreferences().setDisclosureAccepted();
        this.onSetupRestart();
    }
}
