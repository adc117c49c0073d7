/*
 * Drives the login screens' sign-in flow by turning broker task results into UI steps.
 * getUiCallback gives the broker a callback for the login, risk analysis, guardian question and
 * logout tasks. A REQUIRED_RISK_ASSESSMENT result starts a risk check, and a risk question opens
 * or updates the guardian dialog. A login success or extra-action response ends in
 * onLoginComplete, which records the login and navigates through the host callbacks. loginResult
 * and guardianResult carry state between these callbacks, and the protected hooks let subclasses
 * react at each stage.
 */
package nz.co.dorrifen.one.ui.login.screens;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welveza.security.exception.EncryptionException;

import analytics.AnalyticsEvent;
import analytics.AnalyticsScreen;
import analytics.AnalyticsTracker;
import analytics.GlobalAnalyticsState;
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor2;
import app.callbacks.UiCallbackHolder;
import app.guardian.GuardianAssessmentDialogFragment;
import app.logging.AppLogger;
import app.resources.ResourceIds;
import app.resources.ResourceIdsExtra;
import broker.BrokerCallback;
import util.StringUtils;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.AppState;
import nz.co.dorrifen.one.broker.BaseLoginBroker;
import nz.co.dorrifen.one.broker.LoginBroker;
import nz.co.dorrifen.one.broker.WorklightQuickAccessBroker;
import nz.co.dorrifen.one.core.analytics.variable.LoggedInStatus;
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName;
import nz.co.dorrifen.one.model.AuthenticatedAction;
import nz.co.dorrifen.one.model.GuardianAssessmentResult;
import nz.co.dorrifen.one.model.LoginState;
import nz.co.dorrifen.one.service.QuickAccountsRepository;
import nz.co.dorrifen.one.service.dto.LoginResult;
import nz.co.dorrifen.one.service.exception.DorrifenError;
import nz.co.dorrifen.one.session.SessionManager;
import nz.co.dorrifen.one.ui.common.ViewHelper;

import org.json.JSONObject;

/**
 * Base fragment for the login screens. Runs the login, risk assessment, guardian question and
 * logout tasks through the login broker and handles their results.
 */
public abstract class LoginFragmentBase extends HiltCallbackFragmentBase<LoginFragmentBase.LoginFragmentCallbacks>
    implements UiCallbackHolder,
        GuardianAssessmentDialogFragment.GuardianAssessmentCallbacks
{
    /**
     * Tag passed to the logger when building the extra-action JSON arguments fails.
     */
    private static final String LOG_TAG = "a";

    /**
     * These four fields are package-visible so LoginFragmentMembersInjector can assign them; they
     * stay null until it does.
     */
    GlobalAnalyticsState loggedInStatusTracker;
    AnalyticsTracker analyticsTracker;
    QuickAccountsRepository quickAccountsRepository;
    MeltaTecInteractor2 meltaTecTracker;

    /**
     * The latest broker result, stored by onSuccess and consumed and cleared by onLoginComplete.
     */
    private LoginResult loginResult;

    protected AnalyticsScreen analyticsScreenName = new AnalyticsScreen("login");

    /**
     * The last guardian assessment, kept so that a later result without an assessment id can reuse
     * its id and question. It is cleared on lockout, on login completion and before each new risk
     * check.
     */
    private GuardianAssessmentResult guardianResult = null;

    /**
     * Lets a subclass deal with an error itself; returning false makes dispatchError show the
     * error through the host.
     */
    protected abstract boolean isErrorHandled(Throwable error);


    /**
     * Called before a task result is delivered.
     */
    protected void onLoginPreResult()
    {
    }

    /**
     * Called before a task starts loading.
     */
    protected void onLoginBeforeLoad()
    {
    }

    /**
     * Called when a task is cancelled, fails or completes a logout.
     */
    protected void onLoginCancelled()
    {
    }

    /**
     * Called when a successful login is about to be completed.
     */
    protected void onLoginStart()
    {
    }

    /**
     * Dismiss the Guardian Assessment overlay; logs out and reports the error when one is given.
     */
    protected void dismissGuardianOverlay(Throwable error)
    {
        // The dialog is looked up by tag each time, so this is null when no dialog is showing or
        // the fragment has no manager. Logout happens only when a dialog was open, but the error
        // is dispatched either way.
        if(getGuardianDialog() != null)
        {
            AppLogger.logVerbose(getClass().getSimpleName(), "Dismiss Guardian Overlay");

            getGuardianDialog().dismissAllowingStateLoss();

            if (error != null)
            {
                logout();
            }
        }

        if (error != null)
        {
            dispatchError(error);
        }
    }

    /**
     * Show the guardian dialog with the updated assessment result.
     */
    protected void showGuardianDialog(GuardianAssessmentResult result, boolean skipPassword, GuardianAssessmentResult previousResult)
    {
        // Shown only if none exists under the tag, which is also the back-stack name, so repeated
        // results do not stack dialogs.
        if (getGuardianDialog() == null)
        {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.addToBackStack("dialog_guardian_assessment");

            GuardianAssessmentDialogFragment.newInstance(result, skipPassword, previousResult).show(transaction, "dialog_guardian_assessment");
        }
    }

    /**
     * Gets the Authenticated action from the arguments.
     */
    protected AuthenticatedAction getAuthenticatedAction()
    {
        // Needs the fragment's arguments to be set; the value is null when the "arg_aa" entry is
        // absent.
        return (AuthenticatedAction) getArguments().getSerializable("arg_aa");
    }

    /**
     * Return the current GuardianAssessmentDialogFragment associated to this fragment.
     *
     * @return the associated GuardianAssessmentDialogFragment, null if there is none.
     */
    protected GuardianAssessmentDialogFragment getGuardianDialog()
    {
        if (getFragmentManager() == null)
        {
            return null;
        }
        else
        {
            return (GuardianAssessmentDialogFragment)(getFragmentManager().findFragmentByTag("dialog_guardian_assessment"));
        }
    }

    /**
     * Temporary password passed on after a temporary password login; null by default.
     */
    protected String getTemporaryPassword()
    {
        return null;
    }

    /**
     * Retrieves the title header for the login screen from the action
     *
     * @return the string res id to replace toolbar title, or 0 for none
     */
    protected int getTitleResId()
    {
        AuthenticatedAction action = getAuthenticatedAction();

        if (action == AuthenticatedAction.TEMPORARY_PASSWORD_LOGIN)
        {
            return ResourceIds.title_temporary_password;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Handle the Guardian Assessment result, will either dismiss the dialog,
     * or show the dialog. If there's a dialog then it will load on the dialog.
     */
    protected void handleGuardianResult(GuardianAssessmentResult result)
    {
        GuardianAssessmentDialogFragment dialog = getGuardianDialog();

        //  If guardian is locked out then alert and do not show the dialog.
        if (result.attemptsRemaining == 0)
        {
            DorrifenError error = new DorrifenError(DorrifenError.ErrorType.GUARDIAN_LOCKED_OUT);
            dismissGuardianOverlay(error);

            // Cleared so the next assessment starts without merging the locked-out one.
            guardianResult = null;

            hideLoading();

            return;
        }

        //  If dialog null then create and show the dialog
        if (dialog == null)
        {
            // The new dialog also receives the stored previous result, before guardianResult is
            // updated below.
            showGuardianDialog(result, false, guardianResult);
        }
        else
        {
            dialog.onAssessmentResult(result);
        }

        //  Keep the previous assessment id and question when the new result has no assessment id.
        String assessmentId = null;

        if (guardianResult != null)
        {
            assessmentId = guardianResult.assessmentId;
        }

        // Example: the stored result has id "A1" and question Q, and a new result has a null id,
        // help text H and 2 attempts left; it becomes ("A1", Q, H, 2, new reason). A result
        // carrying its own id, or any result when nothing is stored, replaces the stored one as
        // is.
        if (result.assessmentId == null && assessmentId != null)
        {
            // Rebuild guardianResult
            guardianResult = new GuardianAssessmentResult(
                assessmentId,
                guardianResult.question,
                result.helpText,
                result.attemptsRemaining,
                result.reason);
        }
        else
        {
            guardianResult = result;
        }
    }

    /**
     * Resets the UI.
     */
    protected void resetLoginCallbacks()
    {
        callbacks.resetUi();
    }

    @Override
    public void onLoginComplete()
    {
        // Taken before the onLoginStart hook runs; it is null for every action except a temporary
        // password login.
        String tempPassword = getAuthenticatedAction() == AuthenticatedAction.TEMPORARY_PASSWORD_LOGIN ?
            getTemporaryPassword() : null;

        //  Clear state and navigate on
        onLoginStart();

        guardianResult = null;

        // Without a host there is nothing to hide or navigate, so the method stops here after
        // onLoginStart has run and guardianResult is cleared.
        if (callbacks == null)
        {
            return;
        }

        callbacks.hideLoadingDialog();

        if (getGuardianDialog() != null)
        {
            // A dialog still attached to a manager is dismissed directly; otherwise the back-stack
            // entry it was added with is popped instead.
            if (getGuardianDialog().getFragmentManager() != null)
            {
                getGuardianDialog().dismissAllowingStateLoss();
            }
            else
            {
                getFragmentManager().popBackStackImmediate();
            }
        }

        Bundle arguments = getArguments();

        if (loginResult != null)
        {
            // For an extra-action response, a temporary password login completes and navigates
            // with the password added to the arguments. Every other action goes to the home login
            // screen without calling completeLogin.
            if (loginResult.uiResponse == BaseLoginBroker.UIResponse.LOGIN_REQUIRES_EXTRA_ACTION)
            {
                JSONObject jsonArgs = new JSONObject();

                if (getAuthenticatedAction() == AuthenticatedAction.WALKTHROUGH_LOGIN)
                {
                    try
                    {
                        jsonArgs.put("isFirstTimeUseFlow", true);
                    }
                    catch (Exception e)
                    {
                        AppLogger.logError(LOG_TAG, e, e.getMessage());
                    }
                }

                if (getAuthenticatedAction() == AuthenticatedAction.TEMPORARY_PASSWORD_LOGIN)
                {
                    // If saving the device token failed, completeLogin has already shown an error,
                    // so navigation is skipped and the result is discarded.
                    if (!completeLogin())
                    {
                        loginResult = null;
                        return;
                    }

                    if (arguments == null)
                    {
                        // A new Bundle is made when the fragment had no arguments, so the password
                        // can still be passed on.
                        arguments = new Bundle();
                    }

                    arguments.putString("temporary_password", tempPassword);
                    callbacks.navigateWithArguments(arguments);
                }
                else
                {
                    callbacks.navigateToNextScreen(AuthenticatedAction.HOME_LOGIN);
                }
            }
            else if (loginResult.uiResponse == BaseLoginBroker.UIResponse.LOGIN_SUCCESS)
            {
                if (!completeLogin())
                {
                    loginResult = null;
                    return;
                }

                callbacks.navigateWithArguments(arguments);
            }
            else
            {
                // Any other response, or no stored result, is shown as an error with no detail.
                callbacks.showError(null);
            }
        }
        else
        {
            callbacks.showError(null);
        }

        // Cleared so a later call cannot act on this result again.
        loginResult = null;
    }

    /**
     * Forwards the dismissal to the host.
     */
    public void onLoginDismissed()
    {
        if (callbacks != null)
        {
            callbacks.onDismissed();
        }
    }

    /**
     * Enables or disables input; does nothing by default.
     */
    protected void setInputEnabled(boolean enabled)
    {
    }

    /**
     * Checks the argument to see if we shall animate this screen or not.
     */
    public final boolean shouldAnimate()
    {
        // False when there are no arguments or the "arg_animate" flag is absent.
        return getArguments() != null && getArguments().getBoolean("arg_animate", false);
    }

    @Override
    public BrokerCallback getUiCallback(final String taskId, final Bundle metaInfo)
    {
        // Task ids are matched case-insensitively. Each recognised id gets a new callback that
        // remembers its id, so one callback class serves all five tasks.
        if ("riskAnalysis".equalsIgnoreCase(taskId) ||
            "login".equalsIgnoreCase(taskId) ||
            "answerkba".equalsIgnoreCase(taskId) ||
            "requestnewkba".equalsIgnoreCase(taskId) ||
            "logout".equalsIgnoreCase(taskId))
        {
            return new BrokerCallback<LoginResult, Throwable>()
            {
                @Override
                public void onCancelled()
                {
                    super.onCancelled();

                    // A cancelled task runs the subclass hook and hides loading; no error is
                    // shown.
                    onLoginCancelled();

                    AppLogger.logDebug(LoginFragmentBase.class.getSimpleName(), "Login_Task Callback onCancelled");
                    hideLoading();
                }

                @Override
                public void onFailure(Throwable error)
                {
                    AppLogger.logError(LoginFragmentBase.class.getSimpleName(), error, "Login_Task Callback Failure");

                    onLoginCancelled();

                    hideLoading();

                    // A failed logout is only logged and hides loading, so it never triggers
                    // another logout.
                    if (!"logout".equalsIgnoreCase(taskId))
                    {
                        dispatchError(error);

                        //  Any failed task other than login also logs out.
                        if (!"login".equalsIgnoreCase(taskId))
                        {
                            logout();
                        }
                    }

                    if ("login".equalsIgnoreCase(taskId))
                    {
                        // Only login failures are tracked, under the action name "loginDidFail" on
                        // the current screen name.
                        analyticsTracker.trackEvent(new AnalyticsEvent.Action("loginDidFail"), analyticsScreenName, null);
                    }
                }

                @Override
                public void onSuccess(LoginResult result)
                {
                    AppLogger.logFormatted(LoginFragmentBase.class.getSimpleName(), "Login_Task Callback Success, %s", result.uiResponse.toString());

                    // The host may be gone by the time the task finishes; the result is then
                    // dropped without being stored.
                    if (callbacks == null)
                    {
                        return;
                    }

                    setLoginResult(LoginFragmentBase.this, result);

                    // Starts a risk check under task id "riskAnalysis", which this method also
                    // recognises.
                    if (result.uiResponse == BaseLoginBroker.UIResponse.REQUIRED_RISK_ASSESSMENT)
                    {
                        AuthenticatedAction action = getAuthenticatedAction();

                        boolean hasQuickAccess = checkQuickAccessData(LoginFragmentBase.this);

                        // Example: a walkthrough login always skips the password step, and a home
                        // login skips it only when no quick access data is stored. A guest login
                        // additionally sets the guest flag.
                        final boolean shouldSkipPassword =
                            action == AuthenticatedAction.WALKTHROUGH_LOGIN ||
                                hasQuickAccess == false;

                        final boolean isGuestLogin =
                            action == AuthenticatedAction.GUEST_LOGIN;

                        updateLoadingProcessText(LoginState.ASSESSING);

                        // Cleared so the new assessment does not inherit an id or question from an
                        // earlier one through handleGuardianResult.
                        setGuardianResult(LoginFragmentBase.this, null);

                        LoginBroker.getInstance().checkMobileStatus(callbacks.getFragmentHost(),
                            "riskAnalysis",
                            shouldSkipPassword,
                            isGuestLogin,
                            meltaTecTracker.getCsid());
                    }
                    else if (result.uiResponse == BaseLoginBroker.UIResponse.LOGOUT_SUCCESS)
                    {
                        onLoginCancelled();

                        callbacks.onLogoutComplete();
                        hideLoading();
                    }
                    else if (result.uiResponse == BaseLoginBroker.UIResponse.LOGIN_SUCCESS ||
                        result.uiResponse == BaseLoginBroker.UIResponse.LOGIN_REQUIRES_EXTRA_ACTION)
                    {
                        // Both success responses go through onLoginComplete, which chooses the
                        // navigation from the stored loginResult.
                        updateLoadingProcessText(LoginState.FETCHING_DATA);

                        onLoginComplete();
                    }
                    else if (result.uiResponse == BaseLoginBroker.UIResponse.RISK_ASSESSED_QUESTION)
                    {
                        handleGuardianResult(result.guardianResult);
                    }
                }

                @Override
                public void onBeforeLoad()
                {
                    super.onBeforeLoad();

                    setInputEnabled(false);

                    onLoginBeforeLoad();

                    // Only the login task shows the loading dialog and sets the authenticating
                    // text. A logout task instead hides loading and re-enables input straight
                    // away.
                    if ("login".equalsIgnoreCase(taskId))
                    {
                        showLoading(false, 1);

                        meltaTecTracker.updatePageNameFromEnum(MeltaTecPageName.LOADING);

                        updateLoadingProcessText(LoginState.AUTHENTICATING);
                    }

                    if ("logout".equalsIgnoreCase(taskId))
                    {
                        hideLoading();
                        setInputEnabled(true);
                    }
                }

                @Override
                public void onPostResult()
                {
                    super.onPostResult();

                    // Re-enables the input that onBeforeLoad disabled.
                    setInputEnabled(true);
                }

                @Override
                public void onPreResult()
                {
                    super.onPreResult();

                    if ("login".equalsIgnoreCase(taskId))
                    {
                        // Stops the "login-time" timing that logLoginTime starts.
                        analyticsTracker.stopTiming("login-time");
                    }

                    onLoginPreResult();
                }
            };
        }

        // Unknown task ids are logged and get a null callback.
        AppLogger.logFormatted(LoginFragmentBase.class.getSimpleName(), "Unrecognised TASKID: %s, Unable to provide UiCallback", taskId);

        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Wraps the activity in the login theme so the views inflated by the base class use it.
        inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), ResourceIdsExtra.theme_login));

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Each resume records a screen view under analyticsScreenName, which subclasses may
        // replace.
        analyticsTracker.trackScreen(analyticsScreenName);

        int titleResId = getTitleResId();

        // getTitleResId returns 0 when no title applies, which leaves the toolbar title unchanged.
        if (titleResId > 0)
        {
            callbacks.setTitle(getString(titleResId));
        }
    }

    @Override
    public void onRequestNewQuestion()
    {
        if (callbacks != null)
        {
            // Sent under a task id that getUiCallback recognises; nothing is sent when the host is
            // gone.
            LoginBroker.getInstance().requestNewKbaQuestion(callbacks.getFragmentHost(), "requestnewkba");
        }
    }

    @Override
    public void onAnswerQuestion(String assessmentId, String answer)
    {
        if (callbacks != null)
        {
            LoginBroker.getInstance().answerKbaQuestion(callbacks.getFragmentHost(), "answerkba", assessmentId, answer);
        }
    }

    @Override
    public void onGuardianCancelled()
    {
        // Cancelling the guardian question ends the session through a logout task.
        logout();
    }

    /**
     * Returns false when the customer device token could not be saved, so the caller does not navigate on.
     */
    private boolean completeLogin()
    {
        AuthenticatedAction action = getAuthenticatedAction();

        // When no accounts came back, only the logged-in status, the app flag and the session
        // timer are set.
        if (loginResult.accounts != null)
        {
            AppState appState = App.getInstance().getAppState();
            String deviceToken = loginResult.accounts.getCustomerDeviceToken();

            //  Store the customer device token when none is stored yet
            if (!appState.hasCustomerDeviceToken() &&
                StringUtils.isNotEmpty(deviceToken))
            {
                try
                {
                    appState.saveCustomerDeviceToken(deviceToken);
                }
                catch (EncryptionException e)
                {
                    // The error is shown here, so callers only need to stop.
                    callbacks.showError(new DorrifenError(DorrifenError.ErrorType.ENCRYPTION_EXCEPTION));
                    return false;
                }
            }

            if (action == AuthenticatedAction.WALKTHROUGH_LOGIN)
            {
                // Only a walkthrough login saves the accounts locally.
                appState.saveAccounts(loginResult.accounts);
            }
        }

        // A guest login is reported as LOGGED_IN_GUEST; every other action is reported as
        // LOGGED_IN.
        LoggedInStatus loggedInStatus = action == AuthenticatedAction.GUEST_LOGIN ? LoggedInStatus.LOGGED_IN_GUEST : LoggedInStatus.LOGGED_IN;

        loggedInStatusTracker.setLoggedInStatus(loggedInStatus);
        App.getInstance().getAppState().setLoggedIn(true);

        // The session timer starts only after the login is fully recorded.
        SessionManager.getInstance().startTimer();
        return true;
    }

    private boolean hasQuickAccessData()
    {
        // True when the quick access broker holds non-empty data.
        return !StringUtils.isEmpty(WorklightQuickAccessBroker.getInstance().getQuickAccessData());
    }

    private void logout()
    {
        // Logout needs the host's fragment manager, so nothing happens without callbacks.
        if (callbacks != null)
        {
            LoginBroker.getInstance().logout(callbacks.getFragmentHost(), "logout");
        }
    }

    /**
     * Log the login time.
     */
    protected void logLoginTime()
    {
        // Starts the timing that onPreResult stops for the login task.
        analyticsTracker.startTiming("login-time");
    }

    private void dispatchError(Throwable error)
    {
        // Skipped when the subclass handles the error or no host is attached.
        if (!isErrorHandled(error) && callbacks != null)
        {
            callbacks.showError(error);
        }
    }

    /**
     * Activity's callbacks for communicating with it.
     */
    public interface LoginFragmentCallbacks extends GuardianAssessmentDialogFragment.GuardianAssessmentCallbacks
    {
        void resetUi();

        FragmentManager getFragmentHost();

        void navigateToNextScreen(AuthenticatedAction nextScreenAction);

        void replaceFragment(Fragment fragment, String tag, ViewHelper.AnimationType animationType);

        void navigateWithArguments(Bundle args);

        void hideLoadingDialog();

        void showError(Throwable error);

        void showErrorResId(int errorResId);

        void onLogoutComplete();

        void clearNavigation();

        void setTitle(CharSequence title);

        void showSignInScreen();

        void onDismissed();

        void hideKeyboard();

        void setToolbarColor(int colorResId);

        void onPinTriesExceeded();
    }

    /**
     * These static helpers give the anonymous callback and other classes in this package access to
     * the private members they wrap.
     */
    static void setGuardianResult(LoginFragmentBase fragment, GuardianAssessmentResult result)
    {
        fragment.guardianResult = result;
    }

    static void setLoginResult(LoginFragmentBase fragment, LoginResult loginResult)
    {
        fragment.loginResult = loginResult;
    }

    static boolean checkQuickAccessData(LoginFragmentBase fragment)
    {
        return fragment.hasQuickAccessData();
    }

    static void logoutSession(LoginFragmentBase fragment)
    {
        fragment.logout();
    }

    static void reportFailure(LoginFragmentBase fragment, Throwable error)
    {
        fragment.dispatchError(error);
    }
}
