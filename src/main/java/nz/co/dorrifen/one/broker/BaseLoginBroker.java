/*
 * Base for the login broker: each public method packs its arguments into a Bundle under fixed keys
 * and starts one of LoginBroker's task classes through FragmentTaskRunner with a tag and a
 * two-minute cache time. The keys written here must match the ones those tasks read, such as
 * arg_identifier and arg_credential. validateCredentials is the one synchronous check, returning a
 * ServiceError or null.
 */
package nz.co.dorrifen.one.broker;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import tasks.FragmentTaskRunner;

import com.welveza.android.util.NetworkUtil;

import util.StringUtils;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.service.exception.ServiceError;
import nz.co.dorrifen.one.service.exception.DorrifenError;

public abstract class BaseLoginBroker {

    /**
     * Outcomes a login or logout flow reports back to the UI; LogoutTask answers with
     * LOGOUT_SUCCESS.
     */
    public enum UIResponse {
        LOGIN_SUCCESS, LOGOUT_SUCCESS, REQUIRED_RISK_ASSESSMENT, RISK_ASSESSED_QUESTION, LOGIN_REQUIRES_EXTRA_ACTION
    }

    /**
     * Shared by all subclasses; each constructor call replaces it, and LoginBroker.getInstance
     * creates one lazily.
     */
    protected static BaseLoginBroker instance;

    BaseLoginBroker() {
        instance = this;
    }

    /**
     * Named after LoginBroker, so log lines from both classes share one tag.
     */
    static final String TAG = LoginBroker.class.getSimpleName();

    // ========================================================================================
    // Instance Methods
    // ========================================================================================

    public void answerKbaQuestion(FragmentManager fragmentManager, String tag, String assessmentId, String answerId) {
        // The assessment id and chosen answer go under assessmentid and answer, the keys
        // AnswerKBATask reads.
        Bundle pendingQueryArgs = new Bundle();
        pendingQueryArgs.putString("assessmentid", assessmentId);
        pendingQueryArgs.putString("answer", answerId);

        long cacheTime = 120000L;
        FragmentTaskRunner.runTask(fragmentManager, tag, cacheTime, pendingQueryArgs, new LoginBroker.AnswerKBATask());
    }

    public void checkMobileStatus(FragmentManager fragmentManager, String tag, boolean needAccountsList,
            boolean isCustomerIndependentLogin, String wnzlCustomerSessionId) {
        // CheckMobileStatusTask sends needListProducts on as provideAccountDetails and puts
        // wnzlCustomerSessionId into a request header.
        Bundle pendingQueryArgs = new Bundle();
        pendingQueryArgs.putBoolean("needListProducts", needAccountsList);
        pendingQueryArgs.putBoolean("customerIndependentLogin", isCustomerIndependentLogin);
        pendingQueryArgs.putString("wnzlCustomerSessionId", wnzlCustomerSessionId);

        long cacheTime = 120000L;

        FragmentTaskRunner.runTask(fragmentManager, tag, cacheTime, pendingQueryArgs, new LoginBroker.CheckMobileStatusTask());
    }

    public void loginWithFingerprint(FragmentManager fragmentManager, String tag, String password, String identifier) {
        // Sized for its two entries; FingerprintLoginTask fails with DEREGISTERED unless both are
        // non-empty and a fingerprint is registered.
        Bundle pendingQueryArgs = new Bundle(2);
        pendingQueryArgs.putString("arg_identifier", identifier);
        pendingQueryArgs.putString("arg_credential", password);

        long cacheTime = 120000L;
        FragmentTaskRunner.runTask(fragmentManager, tag, cacheTime, pendingQueryArgs, new LoginBroker.FingerprintLoginTask());
    }

    public void loginWithPin(FragmentManager fragmentManager, String tag, String pin) {
        // Only the PIN is passed; PinLoginTask takes the identifier from the stored pin token.
        Bundle queryArgs = new Bundle();
        queryArgs.putString("arg_credential", pin);

        long cacheTime = 120000L;
        FragmentTaskRunner.runTask(fragmentManager, tag, cacheTime, queryArgs, new LoginBroker.PinLoginTask());
    }

    public void login(FragmentManager fragmentManager, String tag, String identifier, String password,
            boolean isGuestLogin) {
        // Identifier, password and guest flag drive LoginTask's choice between CDT and full login.
        Bundle queryArgs = new Bundle();
        queryArgs.putString("arg_identifier", identifier);
        queryArgs.putString("arg_credential", password);
        queryArgs.putBoolean("arg_guest_login", isGuestLogin);

        long cacheTime = 120000L;

        FragmentTaskRunner.runTask(fragmentManager, tag, cacheTime, queryArgs, new LoginBroker.LoginTask());

    }

    public void loginAgain(FragmentManager fragmentManager, String tag, String identifier, String password,
            boolean isGuestLogin) {

        // Builds the same bundle and starts the same LoginTask as login.
        Bundle queryArgs = new Bundle();
        queryArgs.putString("arg_identifier", identifier);
        queryArgs.putString("arg_credential", password);
        queryArgs.putBoolean("arg_guest_login", isGuestLogin);

        long cacheTime = 120000L;

        FragmentTaskRunner.runTask(fragmentManager, tag, cacheTime, queryArgs, new LoginBroker.LoginTask());

    }

    public void logout(FragmentManager fragmentManager, String tag) {
        Bundle queryArgs = new Bundle();
        // An empty bundle, since LogoutTask reads no arguments.
        logoutWithArgs(fragmentManager, tag, queryArgs);
    }

    public void logoutWithArgs(FragmentManager fragmentManager, String tag, Bundle queryArgs) {

        long cacheTime = 120000L;
        FragmentTaskRunner.runTask(fragmentManager, tag, cacheTime, queryArgs, new LoginBroker.LogoutTask());
    }

    public void requestNewKbaQuestion(FragmentManager fragmentManager, String tag) {
        Bundle queryArgs = new Bundle();

        long cacheTime = 120000L;
        FragmentTaskRunner.runTask(fragmentManager, tag, cacheTime, queryArgs, new LoginBroker.RequestNewKBAQuestion());
    }

    public ServiceError validateCredentials(String identifier, String password, boolean isGuestLogin) {

        // A blank password or a blank identifier gives MISSING_CREDENTIALS whatever the guest
        // flag: a blank password fails in either branch, and a guest with a non-blank password but
        // a blank identifier still fails through the second condition's identifier check.
        if (isGuestLogin && (StringUtils.isBlank(password))) {
            return new DorrifenError(DorrifenError.ErrorType.MISSING_CREDENTIALS);
        }
        else if ((!isGuestLogin && (StringUtils.isBlank(password))) || StringUtils.isBlank(
                identifier)) {
            return new DorrifenError(DorrifenError.ErrorType.MISSING_CREDENTIALS);
        }

        // Network is checked only after both credentials pass; a null result means the request may
        // go ahead.
        if (!NetworkUtil.isNetworkConnected(App.getInstance().getApplicationContext())) {
            return new DorrifenError(DorrifenError.ErrorType.NO_NETWORK);
        }

        return null;
    }

}
