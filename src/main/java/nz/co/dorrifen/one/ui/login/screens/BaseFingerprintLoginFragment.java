/*
 * Runs fingerprint login on a login screen. onCreate builds the fingerprint presenter and a
 * fragment-scoped view model, and records device capability from the presenter's status. On
 * resume, and whenever a DialogDismissedEvent for another dialog arrives on the event bus, it
 * tries to show a FingerprintDialogFragment tagged "fpLogin" in the child fragment manager. The
 * flag fingerprintDialogDismissed suppresses that attempt: closing the fingerprint dialog sets it,
 * and startFingerprintLogin or onDestroyView clears it. The presenter calls back through
 * onLoginRequested, which hands the credentials to LoginBroker. Dialog states from the view model
 * appear in a platform AlertDialog; one still showing at pause is dismissed and shown again on
 * resume.
 */
package nz.co.dorrifen.one.ui.login.screens;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import javax.inject.Inject;

import analytics.AnalyticsEvent;
import analytics.AnalyticsScreen;
import analytics.ScreenNames;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import fingerprint.FingerprintLogin;
import fingerprint.FingerprintLoginPresenter;

import app.logging.AppLogger;

import nz.co.dorrifen.one.broker.LoginBroker;
import nz.co.dorrifen.one.core.analytics.variable.DeviceCapability;
import nz.co.dorrifen.one.core.analytics.variable.LoginType;
import nz.co.dorrifen.one.core.analytics.variable.OnlineBankingFeatures;
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName;
import nz.co.dorrifen.one.model.event.DialogDismissedEvent;

import org.greenrobot.eventbus.ThreadMode;

import ai.DrawableIds;
import ai.StringIds;

import splash.SplashFragment;

import status.ComponentStatusResult;

import kotlin.Unit;

import util.ArrayUtils;
import util.Charsets;

import viewmodel.ViewModelFactory;

/**
 * Base for login screens that offer fingerprint login. It hosts the fingerprint dialog and offers
 * it again when other dialogs close. It also shows the view model's incident-status dialogs.
 * Subclasses supply the error text and the MeltaTec page.
 */
public abstract class BaseFingerprintLoginFragment extends HiltScreenFragmentBase
        implements FingerprintLogin.FingerprintLoginListener, FingerprintDialogFragment.DialogHost {

    private static final String TAG = "c";

    /**
     * Tags of dialogs that block the fingerprint prompt; hasOtherDialogShowing looks each one up
     * in both the activity's and the child fragment manager.
     */
    private static final String[] DIALOG_TAGS = new String[]{"dialog_tag", "error_dialog_tag", "splash", "LOADING_BAR_TAG", "DIALOG_SQLITE_ERROR", "dialog_guardian_assessment", "dialog_payment_consent_feature_off_error"};

    /**
     * Dismissing a dialog with one of these tags never re-offers the fingerprint dialog; "fpLogin"
     * gets its own branch in onMessageEvent, and the other tag is simply ignored.
     */
    private static final String[] FINGERPRINT_DIALOG_TAGS = new String[]{"fpLogin", "dialog_guardian_assessment"};

    @Inject
    ViewModelFactory viewModelFactory;

    /**
     * Created once and reused, so showDialogState must reset any button an earlier state set.
     */
    private AlertDialog.Builder alertDialogBuilder;

    /**
     * Last incident-status dialog shown; onPause keeps it if it was still showing so onResume can
     * show it again, and drops it if it had already closed.
     */
    private AlertDialog alertDialog;

    private FingerPrintAwareLoginViewModel viewModel;

    /**
     * String resource placed inside the fingerprint prompt message.
     */
    protected abstract int getErrorMessageResId();

    /**
     * Page name handed to the view model when the fingerprint dialog appears or is dismissed.
     */
    protected abstract MeltaTecPageName getMeltaTecPage();

    /**
     * Returns true at the first DIALOG_TAGS entry found in fm that is not this fragment, its
     * parent, or the dialog whose dismissal triggered the check. For example, after
     * "error_dialog_tag" is dismissed but still registered, it is skipped, while a "splash"
     * fragment still present returns true.
     */
    private boolean hasOtherDialogShowing(FragmentManager fm, @Nullable String currentDialogTag) {
        for (String tag : DIALOG_TAGS) {
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragment != null) {
                if (fragment == this || getParentFragment() == fragment || Charsets.equal(currentDialogTag, fragment.getTag())) {
                    continue;
                }

                AppLogger.logFormatted(TAG, "%s dialog is present", tag);
                return true;
            }
        }
        return false;
    }

    private FingerprintLogin fingerprintHelper;
    /**
     * Set when the user closes the fingerprint dialog, so it is not offered again until a login
     * starts or a new view is created.
     */
    private boolean fingerprintDialogDismissed;

    /**
     * Called by the presenter with the username and password it supplies; starts the broker login.
     */
    @Override public void onLoginRequested(String username, String validatedPassword) {
        startFingerprintLogin(username, validatedPassword);
    }

    @Override public void onCancelRequested() {
        viewModel.onCancelRequested();
    }

    /**
     * Shown in the child fragment manager under "fpDisabled"; canRetry chooses between the
     * disabled message and the security-update message.
     */
    @Override public void showFingerprintDisabled(boolean canRetry) {
        new nz.co.dorrifen.one.ui.common.AlertDialog.Builder(getActivity())
                .setIcon(DrawableIds.fingerprint_disabled_icon)
                .setTitle(StringIds.fingerprint_disabled_title)
                .setMessage(canRetry ? StringIds.fingerprint_disabled_message : StringIds.fingerprint_scanner_security_update)
                .setButton(DialogInterface.BUTTON_POSITIVE, StringIds.okay)
                .show(getChildFragmentManager(), "fpDisabled");
    }

    /**
     * FingerprintDialogFragment reaches the presenter through DialogHost to attach itself and to
     * start or stop listening.
     */
    @Override public FingerprintLogin getFingerprintHelper() {
        return fingerprintHelper;
    }

    /**
     * Subclasses may override this to suppress the prompt; showFingerprintDialog checks it.
     */
    protected boolean canShowFingerprint() {
        return true;
    }

    /**
     * The presenter and its listener are set before updateFingerprintCapability reads its status,
     * and viewModelFactory must already be injected here.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fingerprintHelper = new FingerprintLoginPresenter();
        fingerprintHelper.setListener(this);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FingerPrintAwareLoginViewModel.class);
        updateFingerprintCapability();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a recreated view offers the fingerprint dialog again.
        fingerprintDialogDismissed = false;
    }

    /**
     * Receives events on the main thread only between onResume and onPause. Dismissing "fpLogin"
     * sets the flag and reports the page. Dismissing "error_dialog_tag" or a dialog with no tag
     * tries showFingerprintDialog with that tag. Dismissing "dialog_guardian_assessment" does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(DialogDismissedEvent event) {
        String dialogTag = event.getTag();
        // once the fingerprint dialog is dismissed it is not shown again until the next login attempt
        if ("fpLogin".equals(dialogTag)) {
            fingerprintDialogDismissed = true;
            viewModel.setMeltaTecPage(getMeltaTecPage());
        } else if (dialogTag == null || !ArrayUtils.contains(FINGERPRINT_DIALOG_TAGS, dialogTag)) {
            showFingerprintDialog(dialogTag);
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Unregistered first so no dismiss events arrive while paused.
        EventBus.getDefault().unregister(this);
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            } else {
                alertDialog = null;
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Passes the presenter's current status to the view model on each resume, before the
        // prompt check below.
        viewModel.setBiometricStatus(fingerprintHelper.getStatus(getActivity()));
        EventBus.getDefault().register(this);
        if (alertDialog != null) {
            alertDialog.show();
        }
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // The prompt is skipped while the activity's first fragment is SplashFragment.
        if (!fragments.get(0).getClass().equals(SplashFragment.class)) {
            showFingerprintPrompt();
        }
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are bound to the view lifecycle, so they end with each view and are re-added
        // for the next one.
        observeViewModel2();
    }

    public void observeViewModel2() {
        viewModel.getErrorState().observe(getViewLifecycleOwner(), this::onErrorState);
        viewModel.getHelpLinkState().observe(getViewLifecycleOwner(), this::onHelpLinkRequested);
        viewModel.getDialogState().observe(getViewLifecycleOwner(), this::onDialogState);
    }

    private void onErrorState(ComponentStatusResult componentStatusResult) {
        viewModel.handleErrorState(componentStatusResult);
    }

    private void onHelpLinkRequested(Unit unit) {
        openHelpLink();
    }

    /**
     * The view model is told the check happened before the dialog is built.
     */
    private void onDialogState(FingerPrintAwareLoginViewModel.DialogState dialogState) {
        viewModel.onIncidentStatusChecked();
        showDialogState(dialogState);
        AppLogger.logDebug(TAG, "Incident Status API called and message shown in a dialog if it is any type of outage");
    }

    /**
     * The state's action runs before the dialog closes; which is not used.
     */
    private static void onPositiveButtonClicked(FingerPrintAwareLoginViewModel.DialogState state, DialogInterface dialog, int which) {
        state.getPositiveAction().invoke();
        dialog.dismiss();
    }

    private static void onNegativeButtonClicked(FingerPrintAwareLoginViewModel.DialogState state, DialogInterface dialog, int which) {
        state.getNegativeAction().invoke();
        dialog.dismiss();
    }


    /**
     * Opens the help URL in any app that handles ACTION_VIEW; if none resolves, nothing happens.
     */
    private void openHelpLink() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getActivity().getResources().getString(StringIds.help_url)));
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Maps presenter status to tracker sets. Status 3 adds the fingerprint device capability, and
     * 4 adds it plus the online-banking feature. Any other value removes the capability but leaves
     * the online-banking feature as it was.
     */
    @SuppressLint("SwitchIntDef")
    private void updateFingerprintCapability() {
        switch (fingerprintHelper.getStatus(getContext())) {
            case 3:
                loggedInStatusTracker.getDeviceCapabilities().add(DeviceCapability.FINGERPRINT);
                break;
            case 4:
                loggedInStatusTracker.getDeviceCapabilities().add(DeviceCapability.FINGERPRINT);
                loggedInStatusTracker.getOnlineBankingFeatures().add(OnlineBankingFeatures.FINGERPRINT);
                break;
            default:
                loggedInStatusTracker.getDeviceCapabilities().remove(DeviceCapability.FINGERPRINT);
        }
    }

    /**
     * Each call replaces alertDialog with a newly shown dialog built from the shared builder.
     */
    private void showDialogState(FingerPrintAwareLoginViewModel.DialogState state) {
        if (alertDialogBuilder == null) {
            alertDialogBuilder = new AlertDialog.Builder(requireContext());
        }
        alertDialogBuilder.setTitle(state.getTitle())
                .setMessage(state.getMessage())
                .setCancelable(state.isCancelable());
        if (state.hasPositiveButton()) {
            alertDialogBuilder.setPositiveButton(state.getPositiveButtonText(), (dialog, which) -> onPositiveButtonClicked(state, dialog, which));
        } else {
            // Clears a positive button left on the builder by an earlier state; the negative
            // branch below does the same.
            alertDialogBuilder.setPositiveButton(null, null);
        }
        if (state.hasNegativeButton()) {
            alertDialogBuilder.setNegativeButton(state.getNegativeButtonText(), (dialog, which) -> onNegativeButtonClicked(state, dialog, which));
        } else {
            alertDialogBuilder.setNegativeButton(null, null);
        }

        alertDialog = alertDialogBuilder.show();
    }

    private void showFingerprintPrompt() {
        showFingerprintDialog(null);
    }

    /**
     * Shows the dialog only if all of these hold: the user has not dismissed it, the fragment is
     * resumed, the subclass allows it, status is 4, no "fpLogin" exists yet, and neither fragment
     * manager has a blocking dialog. dialogTag names the just-dismissed dialog, which the blocking
     * check ignores.
     */
    private void showFingerprintDialog(@Nullable String dialogTag) {
        if (!fingerprintDialogDismissed && isResumed() && canShowFingerprint() && fingerprintHelper.getStatus(getActivity()) == 4) {
            if (getChildFragmentManager().findFragmentByTag("fpLogin") == null) {
                if (!hasOtherDialogShowing(getActivity().getSupportFragmentManager(), dialogTag)
                        && !hasOtherDialogShowing(getChildFragmentManager(), dialogTag)) {

                    // A new Throwable records the call stack of whoever triggered the prompt.
                    AppLogger.logThrowable(TAG, new Throwable(), "Showing fingerprint dialog");

                    FingerprintDialogFragment.newInstance(getString(StringIds.fingerprint_prompt_message, getString(getErrorMessageResId())))
                            .show(getChildFragmentManager(), "fpLogin");
                    // Commits at once so a second call finds "fpLogin" and does not add another
                    // dialog.
                    getChildFragmentManager().executePendingTransactions();

                    viewModel.setMeltaTecPage(getMeltaTecPage());
                } else {
                    AppLogger.logDebug(TAG, "Dialog showing, waiting for dismiss");
                }
            }
        }
    }

    /**
     * Clears the dismissed flag so the prompt can reappear, and switches the page to
     * FINGERPRINT_LOGIN before the analytics event and the broker call.
     */
    protected void startFingerprintLogin(String username, String validatedPassword) {
        super.logLoginTime();

        loggedInStatusTracker.setLoginType(LoginType.FINGERPRINT);

        fingerprintDialogDismissed = false;
        viewModel.setMeltaTecPage(MeltaTecPageName.FINGERPRINT_LOGIN);
        analyticsTracker.track(new AnalyticsEvent.Named("didStartLogin"), new AnalyticsScreen(ScreenNames.LOGIN), null);
        LoginBroker.getInstance().loginWithFingerprint(callbacks.getFragmentHost(), "login", validatedPassword, username);
    }
}
