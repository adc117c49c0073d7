/*
 * Runs the PIN login screen. It listens to a PinEntryWidget keypad, and once the widget holds five
 * digits while the fragment is resumed, it starts a PIN login through LoginBroker under the task
 * id "login". Login errors come back through isErrorHandled, which clears the pad and maps two
 * error types to host callbacks. When no promo message is held, a fetch starts on resume, and its
 * result arrives through getUiCallback. sessionState must be injected before onResume or error
 * handling read it.
 */
package nz.co.dorrifen.one.ui.login.screens;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsEvents;
import analytics.MeltaTecTracker;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import ai.StringIds;
import app.resources.ViewIds;

import broker.BrokerCallback;

import utils.KeyboardUtils;

import viewmodels.PinLoginViewModel;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.AppState;
import nz.co.dorrifen.one.broker.LoginBroker;
import nz.co.dorrifen.one.core.analytics.variable.LoginType;
import nz.co.dorrifen.one.core.analytics.variable.OnlineBankingFeatures;
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName;
import nz.co.dorrifen.one.model.AuthenticatedAction;
import nz.co.dorrifen.one.model.PromoMessage;
import nz.co.dorrifen.one.service.exception.DorrifenError;
import nz.co.dorrifen.one.ui.common.AlertDialog;
import nz.co.dorrifen.one.ui.pinentry.PinEntryWidget;

public class PinLoginFragment extends HiltLoginScreenFragmentBase
		implements PinEntryWidget.PinEntryListener, AlertDialog.CommonDialogListener {

    /**
     * Package-private so PinLoginMembersInjector can assign it; nothing in this class sets it.
     */
    AppState sessionState;

    private PinEntryWidget pinEntryWidget;
    private PinLoginViewModel viewModel3;
    /**
     * Last promo fetched, or null when none was fetched or the fetch failed. It survives
     * recreation through saved state and stops a repeat fetch in onResume.
     */
    private PromoMessage promoMessage;

    /**
     * The flag and action go into the arguments under "arg_animate" and "arg_aa", so they survive
     * recreation; the bundle is sized for those two entries.
     */
    public static PinLoginFragment newInstance(boolean animate, AuthenticatedAction aa) {
        PinLoginFragment frag = new PinLoginFragment();
        Bundle args = new Bundle(2);
        args.putBoolean("arg_animate", animate);
        args.putSerializable("arg_aa", aa);
        frag.setArguments(args);
        return frag;
    }

	@Override
    protected int layoutResId() {
		return LayoutIds.fragment_pin_login;
    }

    @Override
    protected MeltaTecPageName getMeltaTecPage() {
        return MeltaTecPageName.PIN_LOGIN;
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Scoped to this fragment's own store, so the view model is not shared with the activity.
		viewModel3 = new ViewModelProvider(getViewModelStore(), viewModelFactory)
                .get(PinLoginViewModel.class);
		// Null on first creation, which lets onResume start a promo fetch.
		promoMessage = savedInstanceState == null ? null : (PromoMessage) savedInstanceState.getSerializable("state_promo_message");

		loggedInStatusTracker.getFeatures().add(OnlineBankingFeatures.PIN);
		// Back moves the app to the background unless the login container is on the back stack
		OnBackPressedCallback callback = new OnBackPressedCallback(hasNoLoginContainer()) {
			@Override
			public void handleOnBackPressed() {
				requireActivity().moveTaskToBack(false);
			}
		};
		// The enabled flag is computed once here and never updated. Passing this fragment as owner
		// removes the callback when the fragment is destroyed.
		requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
	}

    /**
     * Scans every back-stack entry for one named "LoginContainer"; an empty back stack gives true.
     */
    private boolean hasNoLoginContainer(){
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        for(int i = 0; i < fm.getBackStackEntryCount(); i++){
            if("LoginContainer".equals(fm.getBackStackEntryAt(i).getName())){ //~> Found
                return false;
            }
        }
        //~> Not found
        return true;
    }
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("state_promo_message", promoMessage);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onResume(){
		super.onResume();

		KeyboardUtils.hideSoftInput(getContext());

        MeltaTecTracker.currentScreen = "pin-login";

		// Fetches only when no promo is held, the screen is not animating, and promos are enabled
		// and not suppressed; the result is delivered through getUiCallback under the same task
		// id.
		if(promoMessage == null && !shouldAnimate() && sessionState.isPromoEnabled() && !sessionState.isPromoSuppressed()){
			App.getInstance().getPromoMessageBroker().startPromoFetch(callbacks.getFragmentHost(), true, "task_id_full_login_promo");
		}

        callbacks.setToolbarColor(ColorRes.pin_login_background);
        callbacks.setTitle("");
	}
	
	@Override
	public void onDestroyView(){
		// Guards against the view being destroyed before onViewCreated assigned the widget.
		if(pinEntryWidget != null){
			pinEntryWidget.releasePromoBanner();
		}
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);

		pinEntryWidget = v.findViewById(ViewIds.keypad);
		pinEntryWidget.setOnPinEntryListener(this);

		if(promoMessage != null){
			// This only makes the banner visible when a promo was restored.
			pinEntryWidget.showPromoBanner();
		}

		viewModel3.refreshFingerprintState();
		viewModel3.initialise();
	}

	@Override
	public void onPinEmpty(PinEntryWidget target) {
		// nothing to do here
	}

	@Override
	public void onPinPartial(PinEntryWidget target) {
		// nothing here either
	}

	@Override
	public void onPinFull(PinEntryWidget target) {
		// nothing here either
	}

	/**
	 * The widget calls this after each appended digit with only that digit, so the full PIN is
	 * read from getPinValue. For example, after the fifth press the buffer is "12345" (length 5)
	 * and the PIN is submitted; shorter values submit nothing.
	 */
	@Override
	public void onPinEntered(PinEntryWidget target, String pin) {

		if(callbacks instanceof PinLoginCallbacks){
			((PinLoginCallbacks) callbacks).onPinComplete();
		}

		String pinVal = target.getPinValue();
		if (pinVal.length() == 5){
			// A PIN finished while the fragment is not resumed is cleared rather than sent.
			if (!isResumed()){
				target.resetPin();
			}else{
				submitPin(target.getPinValue());
			}
		}
	}

	@Override
	public void onForgotPin(PinEntryWidget target) {
		analyticsTracker.trackEvent(new AnalyticsEvents.AnalyticsEvent2("forgot-pin"), analyticsScreenName, null);

        resetLoginCallbacks();
	}

	@Override
	protected void onLoginPreResult() {
		pinEntryWidget.resetPin();
	}

	@Override
	protected boolean isErrorHandled(final Throwable cause) {
		// Every error first marks the user as not logged in and clears the pad, whether or not it
		// is handled below.
		loggedInStatusTracker.setLoginType(LoginType.NOT_LOGGED_IN);
		pinEntryWidget.resetPin();

		if(callbacks instanceof PinLoginCallbacks && cause instanceof DorrifenError){
			DorrifenError.ErrorType type = ((DorrifenError) cause).errorType;
			// INVALID_CREDENTIALS and PIN_TRIES_EXCEEDED are consumed here; any other type falls
			// through and returns false.
			switch (type) {
			case INVALID_CREDENTIALS:
				((PinLoginCallbacks) callbacks).onPinAttemptsExceeded();
				return true;
			case PIN_TRIES_EXCEEDED:

				// Clears the stored PIN login, tells the host, locks the view model and records
				// the event, in that order.
				sessionState.clearPinLogin();
				callbacks.onPinTriesExceeded();
				viewModel3.onPinLocked();

				analyticsTracker.trackEvent(new AnalyticsEvents.AnalyticsEvent2("exceeded-pin-attempts"), analyticsScreenName, null);
				return true;
			default:
			}
		}
		return false;
	}
	
	@Override
	protected void setInputEnabled(boolean enabled) {
		super.setInputEnabled(enabled);
		// The pad may not exist yet if input is toggled before onViewCreated.
		if(pinEntryWidget != null){
			pinEntryWidget.setPadEnabled(enabled);
		}
	}

    @Override
    public BrokerCallback getUiCallback(String taskId, Bundle params) {
        BrokerCallback out = super.getUiCallback(taskId, params);

        if ("task_id_full_login_promo".equals(taskId)) {
	        // Both outcomes update the field and the widget together, so the saved state matches
	        // the banner; a failure clears both.
	        return new BrokerCallback<PromoMessage, Throwable>() {

                @Override
		        public void onSuccess(PromoMessage result) {
                    promoMessage = result;
			        pinEntryWidget.setPromoMessage(result);
		        }

		        @Override
		        public void onFailure(Throwable t) {
                    promoMessage = null;
			        pinEntryWidget.setPromoMessage(null);
		        }
	        };
        }

        // Every task id other than the promo one gets the base class callback.
        return out;
    }

	@Override
	protected int getErrorMessageResId() {
		return StringIds.pin_login_fail_message;
	}

    /**
     * Records the login time and PIN login type before the broker call, so they are set before any
     * result arrives.
     */
    protected void submitPin(String pin) {
        super.logLoginTime();
        loggedInStatusTracker.setLoginType(LoginType.PIN);
        analyticsTracker.trackEvent(new AnalyticsEvents.AnalyticsEvent2("didStartLogin"), null, null);
        LoginBroker.getInstance().loginWithPin(callbacks.getFragmentHost(), "login", pin);
    }

	@Override
	public void onDialogButtonClicked(String tag, AlertDialog target, int which) {
		// Only the "fpDisabled" dialog refreshes fingerprint state; dialogs with any tag are
		// dismissed.
		if(tag.equals("fpDisabled")){
			viewModel3.refreshFingerprintState();
		}
		target.dismiss();
	}
	
	/**
	 * Checked with instanceof, so a host that does not implement it just skips these calls.
	 */
	public interface PinLoginCallbacks {
		void onPinAttemptsExceeded();
		void onPinComplete();

	}
}
