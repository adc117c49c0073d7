/*
 * Concrete login broker holding the task classes BaseLoginBroker starts. Each task reads its
 * Bundle, runs local checks, then calls NativeNIBWorklight with itself as listener, or reports a
 * DorrifenError through onFailure without a network call. logoutUser is a separate path that logs
 * out through RxJava and announces it with an EventBus LoggedOutEvent. Stored CDT is cleared on
 * logout only when remember-me is off.
 */
package nz.co.dorrifen.one.broker;

import android.os.Bundle;

import com.welveza.android.util.NetworkUtil;
import com.welveza.security.exception.EncryptionException;

import androidx.core.content.ContextCompat;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import app.logging.AppLogger;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.AppState;
import nz.co.dorrifen.one.model.LoginType;
import nz.co.dorrifen.one.model.event.LoggedOutEvent;
import nz.co.dorrifen.one.service.RiskAssessedServiceTask;
import nz.co.dorrifen.one.service.WorklightServiceTask;
import nz.co.dorrifen.one.service.WorklightTaskListener;
import nz.co.dorrifen.one.service.dto.LoginResult;
import nz.co.dorrifen.one.service.dto.RequestDTO;
import nz.co.dorrifen.one.service.exception.ServiceError;
import nz.co.dorrifen.one.service.exception.UnknownServiceError;
import nz.co.dorrifen.one.service.exception.DorrifenError;
import nz.co.dorrifen.one.service.worklight.NativeNIBWorklight;
import nz.co.dorrifen.one.service.worklight.WorklightResponse;
import nz.co.dorrifen.one.session.SessionManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.ui.LogoutInfo;

import util.StringUtils;

public class LoginBroker extends BaseLoginBroker {
	/**
	 * Returns the shared instance, creating a LoginBroker on first use.
	 */
	public static LoginBroker getInstance() {
		if (instance == null) {
			instance = new LoginBroker();
		}
		return (LoginBroker) instance;
	}

	/**
	 * Bridges the listener-based logout to a Completable: a response completes it and a failure
	 * passes the ServiceError on as the error.
	 */
	private void invokeWorklight(CompletableEmitter emitter) {
		NativeNIBWorklight.getInstance().logout(new WorklightTaskListener() {
			@Override
			public void onResponse(WorklightResponse response) {
				emitter.onComplete();
			}

			@Override
			public void onFailure(ServiceError error) {
				emitter.onError(error);
			}
		});
	}

	public void logoutUser(final LogoutInfo logoutReason) {
		// The logout call is started on the IO scheduler, and the callbacks below run on the main
		// thread through the app's main executor.
		Completable.create(this::invokeWorklight)
			  .subscribeOn(Schedulers.io())
			  .observeOn(Schedulers.from(ContextCompat.getMainExecutor(App.getInstance())))
			  .subscribe(new CompletableObserver() {
				  @Override
				  public void onSubscribe(Disposable d) {
				  }

				  @Override
				  public void onComplete() {
					  // Stored CDT is dropped only after a successful logout and only when
					  // remember-me is off.
					  AppState appState = App.getInstance().getAppState();
					  if (!appState.isRememberMeEnabled()) {
						  AppLogger.logDebug(LoginBroker.TAG, "Clearing stored CDT");
						  appState.clearStoredCdt();
					  }
					  EventBus.getDefault().post(new LoggedOutEvent(logoutReason));
					  SessionManager.getInstance().stopTimer();
				  }

				  @Override
				  public void onError(Throwable e) {
					  // A failed logout still posts LoggedOutEvent and stops the session timer, so
					  // the app leaves the session either way, but the stored CDT is kept.
					  EventBus.getDefault().post(new LoggedOutEvent(logoutReason));
					  SessionManager.getInstance().stopTimer();
				  }

			  });
	}

	/**
	 * Fragment-task form of logout: performRequest passes this task as listener, and onResult
	 * clears stored CDT under the same remember-me rule before reporting LOGOUT_SUCCESS.
	 */
	protected static class LogoutTask extends WorklightServiceTask<LoginResult> {

		@Override
		protected void performRequest(Bundle params) {
			NativeNIBWorklight.getInstance().logout(this);
		}

		@Override
		protected LoginResult onResult(WorklightResponse response) {
			AppState appState = App.getInstance().getAppState();
			if (!appState.isRememberMeEnabled()) {
				AppLogger.logDebug(TAG, "Clearing stored CDT");
				appState.clearStoredCdt();
			}

			return new LoginResult(UIResponse.LOGOUT_SUCCESS);
		}
	}

	protected static class FingerprintLoginTask extends RiskAssessedServiceTask {

		@Override
		protected void performRequest(Bundle params) {
			AppState appState = App.getInstance().getAppState();
			String identifier = params.getString("arg_identifier");
			String password = params.getString("arg_credential");

			// Needs a registered fingerprint plus non-empty identifier and password, else
			// DEREGISTERED; only then is the network checked.
			if (appState.isFingerprintRegistered() && !StringUtils.isEmpty(identifier) && !StringUtils.isEmpty(password)) {
				if (!NetworkUtil.isNetworkConnected(App.getInstance().getApplicationContext())) {
					onFailure(new DorrifenError(DorrifenError.ErrorType.NO_NETWORK));
					return;
				}
				NativeNIBWorklight.getInstance().login(this, identifier, password, LoginType.FINGERPRINT);
			}
			else {
				onFailure(new DorrifenError(DorrifenError.ErrorType.DEREGISTERED));
			}
		}
	}

	protected static class PinLoginTask extends RiskAssessedServiceTask {

		@Override
		protected void performRequest(Bundle params) {
			AppLogger.logDebug(TAG, "Loading saved pin token");
			try {

				// The stored pin token serves as login identifier with the typed PIN as password;
				// an empty token gives DEREGISTERED.
				String identifier = App.getInstance().getAppState().getPinToken();
				String password = params.getString("arg_credential");
				if (StringUtils.isEmpty(identifier)) {
					onFailure(new DorrifenError(DorrifenError.ErrorType.DEREGISTERED));
					return;
				}

				if (!NetworkUtil.isNetworkConnected(App.getInstance().getApplicationContext())) {
					onFailure(new DorrifenError(DorrifenError.ErrorType.NO_NETWORK));
					return;
				}
				NativeNIBWorklight.getInstance().login(this, identifier, password, LoginType.PIN);
			}
			catch (EncryptionException e) {
				// Reading the pin token can throw EncryptionException, reported as
				// ENCRYPTION_EXCEPTION.
				AppLogger.logError(TAG, e, "Failed to login with pin");
				onFailure(new DorrifenError(DorrifenError.ErrorType.ENCRYPTION_EXCEPTION));
			}
		}
	}

	protected static final class RequestNewKBAQuestion extends RiskAssessedServiceTask {

		@Override
		protected void performRequest(Bundle params) {
			NativeNIBWorklight.getInstance().requestNewKbaQuestion(this);
		}
	}

	protected static final class AnswerKBATask extends RiskAssessedServiceTask {

		@Override
		protected void performRequest(Bundle params) {

			String assessmentId = params.getString("assessmentid");
			String answerId = params.getString("answer");
			NativeNIBWorklight.getInstance().answerKbaQuestion(this, assessmentId, answerId);
		}

	}

	protected static final class CheckMobileStatusTask extends RiskAssessedServiceTask {

		@Override
		protected void performRequest(Bundle params) {
			try {
				// Starts from the JSON form of a RequestDTO built from the app's request info,
				// then adds the account-details flag, the independent-login flag and apiVersion 2.
				JSONObject jsonParams = WorklightQuickAccessBroker.getInstance()
						.toJsonObject(new RequestDTO(App.getInstance().getRequestInfo()));
				jsonParams.put("provideAccountDetails", params.getBoolean("needListProducts"));
				jsonParams.put("customerIndependentLogin",
						params.getBoolean("customerIndependentLogin"));
				jsonParams.put("apiVersion", 2);
				Map<String, String> extraHeaders = new HashMap<>();
				// The customer session id travels as the wnzl-customer-session-id header, not in
				// the JSON body.
				extraHeaders.put("wnzl-customer-session-id",
						params.getString("wnzlCustomerSessionId"));
				NativeNIBWorklight.getInstance().checkMobileStatus(this, jsonParams, extraHeaders);
			}
			catch (Exception e) {
				// Any exception while building the request, such as a JSONException from put, is
				// reported as UnknownServiceError.
				onFailure(new UnknownServiceError(e));
			}
		}
	}

	protected final static class LoginTask extends RiskAssessedServiceTask
			implements WorklightTaskListener {
		/**
		 * Both branches send the same identifier and password; only the LoginType differs, CDT or
		 * FULL.
		 */
		private void requestLogin(boolean useCdt, Bundle params) {
			String password = params.getString("arg_credential");

			if (useCdt) {
				String identifier = params.getString("arg_identifier");
				NativeNIBWorklight.getInstance().login(this, identifier, password, LoginType.CDT);
			}
			else {
				String identifier = params.getString("arg_identifier");
				NativeNIBWorklight.getInstance().login(this, identifier, password, LoginType.FULL);
			}
		}

		@Override
		protected void performRequest(Bundle params) {
			String password = params.getString("arg_credential");
			AppLogger.logDebug(TAG, "LoginTask.executeSyncWLRequest");
			// The credential check runs first; any error it returns ends the task before the login
			// call.
			ServiceError error = LoginBroker.getInstance().validateCredentials(params.getString("arg_identifier"),
					password, App.getInstance().getAppState().isRememberMeEnabled());
			if (error != null) {
				onFailure(error);
				return;
			}

			// With quick login on, any registered quick method or a stored CDT selects CDT:
			// fingerprint registered, no CDT, no PIN, not guest gives (true || false || false) &&
			// true, so CDT; a guest always gets FULL.
			if (App.getInstance().getAppState().isQuickLoginEnabled()) {
				boolean useCdt = (App.getInstance().getAppState().isFingerprintRegistered()
						|| App.getInstance().getAppState().hasStoredCdt()
						|| App.getInstance().getAppState().isPinRegistered())
						&& !params.getBoolean("arg_guest_login");
				requestLogin(useCdt, params);
			}
			else {
				// Without quick login, only a stored CDT outside guest login selects CDT.
				boolean useCdt = App.getInstance().getAppState().hasStoredCdt()
						&& !params.getBoolean("arg_guest_login");
				requestLogin(useCdt, params);
			}

		}

	}
}
