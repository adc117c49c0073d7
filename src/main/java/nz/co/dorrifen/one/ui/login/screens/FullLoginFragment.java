/*
 * Shows the username-and-password login screen and passes its input and events between the views
 * and a FullLoginViewModel. onCreate gets the view model and gives it the AuthenticatedAction from
 * the arguments. onViewCreated binds the views, sets their visibility and labels from that action,
 * may play a staggered entry animation, and then subscribes to the view model's LiveData in
 * observeViewModel. Those observers turn view-model events into UI work: dialogs, navigation,
 * promo loading, and LoginBroker calls that pass the typed username or the model's CDT together
 * with the typed password. Promo fetch results come back through getUiCallback and go into the
 * view model, which publishes them to the banner.
 */
package nz.co.dorrifen.one.ui.login.screens;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

import app.databinding.common.DateUtils;
import app.databinding.common.ViewProperties;

import tracking.ViewTracker;

import broker.BrokerCallback;

import app.callbacks.UiCallbackHolder;

import analytics.Analytics;

import com.welveza.android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import uiutils.KeyboardUtils;
import uiutils.ViewUtils;

import kotlin.Unit;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.AppState;
import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.broker.LoginBroker;
import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName;
import nz.co.dorrifen.one.model.AuthenticatedAction;
import nz.co.dorrifen.one.model.PromoMessage;
import nz.co.dorrifen.one.ui.common.ViewHelper;
import nz.co.dorrifen.one.ui.common.callUs.CallUsBottomSheetFragment;
import nz.co.dorrifen.one.ui.widget.ErrorMessageWidget;
import nz.co.dorrifen.one.ui.widget.PromoBanner;
import nz.co.dorrifen.one.ui.widget.PromoBannerWrapperWidget;
import nz.co.dorrifen.one.ui.login.resetpassword.ResetPasswordEnterDetailsFragment;

import org.jetbrains.annotations.NotNull;

import viewmodel.ViewModelFactory;

/**
 * The fragment is its own TextWatcher for both fields, so the field that has focus decides which
 * tracking call an edit produces.
 */
public class FullLoginFragment extends HiltFullLoginFragmentBase implements TextWatcher, UiCallbackHolder,
    nz.co.dorrifen.one.ui.common.AlertDialog.CommonDialogListener {

  private static final String ARG_ANIMATE = "arg_animate";
  private static final String ARG_AA = "arg_aa";
  /**
   * Tag passed to every LoginBroker call made from this screen.
   */
  private static final String TAG_LOGIN = "login";
  /**
   * The same task code starts the promo fetch and lets getUiCallback recognise its result, so both
   * uses must keep the same value.
   */
  private static final String LOAD_FULL_LOGIN_PROMOS_TASK = "task_id_full_login_promo";

  /**
   * FullLoginFragment_MembersInjector writes these injected fields directly, which is why they are
   * package-visible and not private.
   */
  @Inject ViewModelFactory viewModelFactory;
  @Inject ViewTracker viewTracker;
  @Inject AppState appSession;

  /**
   * Assigned in onCreate, so getViewModel returns null before then.
   */
  private FullLoginViewModel viewModel;

  /**
   * These view references are bound in onViewCreated and are valid only while the fragment's view
   * exists.
   */
  private MaterialButton loginButton;
  private EditText usernameField;
  private EditText passwordField;
  private TextView forgotPasswordText;
  private ErrorMessageWidget errorMessage;
  private PromoBanner promoBanner;

  /**
   * Called from onLoginStart, so each new attempt starts with both fields empty.
   */
  private void clearFields() {
    passwordField.setText("");
    usernameField.setText("");
  }

  /**
   * Called after a cancelled or failed login, so the username survives but the password has to be
   * typed again.
   */
  private void clearPassword() {
    passwordField.setText("");
  }

  /**
   * Both values go into the arguments bundle. onCreate reads ARG_AA back, so the arguments are
   * non-null for any instance built here.
   */
  public static FullLoginFragment newInstance(boolean animate,
      AuthenticatedAction authenticatedAction) {
    FullLoginFragment fragment = new FullLoginFragment();
    // The 2 is only an initial capacity for the two entries below.
    Bundle args = new Bundle(2);
    args.putBoolean(ARG_ANIMATE, animate);
    args.putSerializable(ARG_AA, authenticatedAction);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * These static helpers are the targets of the click lambdas set in onViewCreated.
   */
  private static void onPasswordToggleClick(FullLoginFragment fragment, View view) {
    fragment.togglePasswordVisibility(view);
  }

  private static void onForgotPasswordClick(FullLoginFragment fragment, View view) {
    fragment.onForgotPassword(view);
  }

  private boolean isGuestLogin() {
    return getAuthenticatedAction() == AuthenticatedAction.GUEST_LOGIN;
  }

  private boolean isHomeLogin() {
    return getAuthenticatedAction() == AuthenticatedAction.HOME_LOGIN;
  }

  private boolean isGuestOrHomeLogin() {
    return isHomeLogin() || isGuestLogin();
  }

  private boolean isTemporaryPasswordLogin() {
    return getAuthenticatedAction() == AuthenticatedAction.TEMPORARY_PASSWORD_LOGIN;
  }

  /**
   * The Unit parameter exists only to match the LiveData observer signature and carries no data.
   */
  private void showOptionsDialog(@SuppressWarnings("unused") Unit ignored) {
    ViewHelper.showLoginOptions(requireActivity().getSupportFragmentManager());
  }

  private void loadPromoMessage(@SuppressWarnings("unused") Unit ignored) {
    // The result does not come back here: the broker routes it by task code to getUiCallback,
    // which passes it to the view model.
    App.getInstance().getPromoMessageBroker().startPromoFetch(
        callbacks.getFragmentHost(),
        true,
        LOAD_FULL_LOGIN_PROMOS_TASK
    );
  }

  private void showPromoMessage(PromoMessage promoMessage) {
    promoBanner.setPromoMessage(promoMessage);
  }

  private void showLoginHelp(@SuppressWarnings("unused") Unit ignored) {
    KeyboardUtils.showKeyboard(getActivity(), true);
  }

  /**
   * Clears the error and saves the typed username, then calls loginAgain with the CDT from the
   * model and the current password text. The last argument is always false here, while
   * onLoginWithChoice passes the model's guest flag.
   */
  private void onLoginResult(FullLoginViewModel.CdtLoginModel cdtLoginModel) {
    callbacks.hideKeyboard();

    errorMessage.setVisibility(View.GONE);
    App.setLastUsername(usernameField.getText().toString());
    LoginBroker.getInstance().loginAgain(
        requireActivity().getSupportFragmentManager(),
        TAG_LOGIN,
        cdtLoginModel.getCdt(),
        getTemporaryPassword(),
        false
    );
  }

  /**
   * Logs in with the username as typed, and the model decides whether the broker treats it as a
   * guest login.
   */
  private void onLoginWithChoice(FullLoginViewModel.UsernameLoginModel usernameLoginModel) {
    callbacks.hideKeyboard();

    errorMessage.setVisibility(View.GONE);
    App.setLastUsername(usernameField.getText().toString());
    LoginBroker.getInstance().login(
        requireActivity().getSupportFragmentManager(),
        TAG_LOGIN,
        usernameField.getText().toString(),
        getTemporaryPassword(),
        usernameLoginModel.isGuestLogin()
    );
  }

  private void showResetPassword(@SuppressWarnings("unused") Unit ignored) {
    callbacks.hideKeyboard();
    callbacks.replaceFragment(ResetPasswordEnterDetailsFragment.newInstance(), "RESET_PASSWORD_ENTER_DETAILS", null);
  }

  /**
   * Shows the message resource and then calls the base class's onLoginDismissed.
   */
  private void showErrorMessage(Integer messageId) {
    errorMessage.setText(messageId);
    errorMessage.setVisibility(View.VISIBLE);
    onLoginDismissed();
  }

  private void showCallUsSheet(@SuppressWarnings("unused") Unit ignored) {
    CallUsBottomSheetFragment.newInstance()
        .show(getChildFragmentManager(), "callUsBottomSheetFragment");
  }

  /**
   * The dialog and the button index are ignored, so every press runs the content's callback.
   */
  private static void invokeAlertAction(FullLoginViewModel.AlertDialogContent content, DialogInterface dialogInterface, int which) {
    content.getActionCallback().invoke();
  }

  /**
   * Because the dialog cannot be cancelled, the positive button is the only way to close it, so
   * the action callback runs before it goes away.
   */
  private void showAlertDialog(FullLoginViewModel.AlertDialogContent content) {
    new AlertDialog.Builder(requireContext())
        .setTitle(content.getTitleId())
        .setMessage(content.getMessageId())
        .setPositiveButton(content.getActionLabelId(), (dialogInterface, which) -> invokeAlertAction(content, dialogInterface, which))
        .setCancelable(false)
        .show();
  }

  private void onPrimaryDialogClick(DialogInterface dialogInterface, int i) {
    getViewModel().onAlternativeLoginClicked();
  }

  /**
   * Unlike the primary button, this one dismisses the dialog itself before telling the view model
   * that the login screen is shown again.
   */
  private void onSecondaryDialogClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
    getViewModel().onLoginScreenShown();

  }

  /**
   * Every observer is tied to the view lifecycle, so it stops at onDestroyView and a recreated
   * view does not collect duplicates. getViewLifecycleOwner only works while a view exists, so
   * this must run from onViewCreated.
   */
  private void observeViewModel() {
    getViewModel().getAlertDialogContent().observe(getViewLifecycleOwner(), this::showAlertDialog);
    getViewModel().getForgotPasswordDialogContent().observe(getViewLifecycleOwner(), this::showTwoButtonDialog);
    getViewModel().getLoginSuccessEvent().observe(getViewLifecycleOwner(), this::moveAppToBackground);
    getViewModel().getOtherLoginEvent().observe(getViewLifecycleOwner(), this::showOptionsDialog);
    getViewModel().getPromoMissingEvent().observe(getViewLifecycleOwner(), this::loadPromoMessage);
    getViewModel().getPromoMessageLiveData().observe(getViewLifecycleOwner(), this::showPromoMessage);
    getViewModel().getLoginStartEvent().observe(getViewLifecycleOwner(), this::showLoginHelp);
    getViewModel().getCdtLoginModel().observe(getViewLifecycleOwner(), this::onLoginResult);
    getViewModel().getUsernameLoginModel().observe(getViewLifecycleOwner(), this::onLoginWithChoice);
    getViewModel().getResetPasswordEvent().observe(getViewLifecycleOwner(), this::showResetPassword);
    getViewModel().getErrorMessageId().observe(getViewLifecycleOwner(), this::showErrorMessage);
    getViewModel().getLoginFormResetEvent().observe(getViewLifecycleOwner(), this::showCallUsSheet);
  }

  /**
   * getButton returns a button only after show(), which is why the content description is set at
   * the end of the chain.
   */
  private void showTwoButtonDialog(FullLoginViewModel.ForgotPasswordDialogContent content) {
    new AlertDialog.Builder(requireContext())
        .setTitle(content.getTitleId())
        .setMessage(content.getMessageId())
        .setPositiveButton(content.getPositiveActionLabelId(), (dialogInterface, i1) -> onPrimaryDialogClick(dialogInterface, i1))
        .setNegativeButton(content.getNegativeActionLabelId(), (dialogInterface, i1) -> onSecondaryDialogClick(dialogInterface, i1))
        .setCancelable(false)
        .show()
        .getButton(AlertDialog.BUTTON_POSITIVE)
        .setContentDescription(getString(content.getPositiveActionLabelId()));
  }

  /**
   * With false, moveTaskToBack moves the task only when this activity is the root of its task.
   */
  private void moveAppToBackground(@SuppressWarnings("unused") Unit ignored) {
    requireActivity().moveTaskToBack(false);
  }

  /**
   * Wired to the login button. It submits the login and passes true when the password is shown as
   * plain text; a masked field uses PasswordTransformationMethod, so the instanceof check is true
   * and false is passed.
   */
  private void togglePasswordVisibility(View v) {
    getViewModel().submitLogin(!(passwordField.getTransformationMethod() instanceof PasswordTransformationMethod));
  }

  /**
   * A click on the forgot-password text only forwards to the view model's onScreenStarted.
   */
  private void onForgotPassword(View v) {
    getViewModel().onScreenStarted();
  }

  /**
   * Returning false leaves the event unconsumed, so the click listener still fires. The underline
   * shows only between the press and the release or cancel.
   */
  private boolean onForgotPasswordTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        forgotPasswordText.setPaintFlags(forgotPasswordText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        forgotPasswordText.setPaintFlags(forgotPasswordText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        break;
      default:
        break;
    }

    return false;
  }

  /**
   * The returned value tells the TextView whether the IME action was consumed; the view model
   * decides using the action id and the same visibility flag that submitLogin receives.
   */
  private boolean onPasswordEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
    return getViewModel().onEditorActionSend(actionId,
        !(passwordField.getTransformationMethod() instanceof PasswordTransformationMethod), event);
  }

  @Override
  protected void onLoginPreResult() {
    super.onLoginPreResult();
  }

  @Override
  protected void onLoginBeforeLoad() {
    super.onLoginBeforeLoad();
  }

  @Override
  protected void onLoginCancelled() {
    super.onLoginCancelled();
    clearPassword();
  }

  /**
   * Clears both fields, unlike the cancel and error paths, which keep the username.
   */
  @Override
  protected void onLoginStart() {
    clearFields();
  }

  /**
   * Returns the password field text for every login type, and the broker calls above use it as the
   * password.
   */
  @Override
  protected String getTemporaryPassword() {
    return passwordField.getText().toString();
  }

  @Override
  protected int getTitleResId() {
    return super.getTitleResId();
  }

  @Override
  protected boolean isErrorHandled(Throwable error) {
    // The password is cleared before the view model decides, so the field ends up empty even when
    // the error is not handled here.
    clearPassword();
    return getViewModel().handleLoginError(error,
        !(passwordField.getTransformationMethod() instanceof PasswordTransformationMethod));
  }

  /**
   * Checks run in order: GUEST_LOGIN, then RESET_PIN, then WALKTHROUGH_LOGIN. Any other action,
   * for example HOME_LOGIN or TEMPORARY_PASSWORD_LOGIN, gets enter_password_button.
   */
  protected int getButtonLabelRes() {
    if (isGuestLogin()) {
      return R.string.continue_as_guest_button;
    } else if (getAuthenticatedAction() == AuthenticatedAction.RESET_PIN) {
      return R.string.reset_pin_button;
    } else if (getAuthenticatedAction() == AuthenticatedAction.WALKTHROUGH_LOGIN) {
      return R.string.view_walkthrough_button;
    }
    return R.string.enter_password_button;
  }

  @Override
  public void afterTextChanged(Editable s) {
    // The null check skips callbacks when the fragment is detached. An edit made while neither
    // field has focus is not tracked.
    if (getActivity() != null) {
      if (getActivity().getCurrentFocus() == usernameField) {
        getViewModel().trackCustomerIdCleared(s.toString());
      } else if (getActivity().getCurrentFocus() == passwordField) {
        getViewModel().trackPasswordCleared(s.toString());
      }
    }
  }

  @Override
  protected void setInputEnabled(boolean inputEnabled) {
    super.setInputEnabled(inputEnabled);
    loginButton.setEnabled(inputEnabled);
    usernameField.setEnabled(inputEnabled);
    passwordField.setEnabled(inputEnabled);
    forgotPasswordText.setEnabled(inputEnabled);
    promoBanner.setEnabled(inputEnabled);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public BrokerCallback<?, ?> getUiCallback(final String taskCode, final Bundle broadcastRecipientPayload) {
    // Only the promo task code is handled here; every other task code gets the base class's
    // callback unchanged.
    BrokerCallback<?, ?> callback = super.getUiCallback(taskCode, broadcastRecipientPayload);
    if (LOAD_FULL_LOGIN_PROMOS_TASK.equals(taskCode)) {
      return new BrokerCallback<PromoMessage, Throwable>() {
        @Override
        public void onSuccess(PromoMessage result) {
          getViewModel().setPromoMessage(result);
        }

        @Override
        public void onFailure(Throwable t) {
          // A failed fetch sets a null promo message, so the view model still gets a result for
          // the request.
          getViewModel().setPromoMessage(null);
        }
      };
    }
    return callback;
  }

  @Override
  protected boolean canShowFingerprint() {
    // Taken straight from the action's own flag.
    return getAuthenticatedAction().getAllowPinOrFingerprint();
  }

  @Override
  protected int getErrorMessageResId() {
    return R.string.common_ui_error_text;
  }

  @Override
  protected int layoutResId() {
    return R.layout.fragment_full_login;
  }

  @Override
  public void onDialogButtonClicked(String tag, nz.co.dorrifen.one.ui.common.AlertDialog dialogFragment, int which) {
    // Only the dialog tagged fpDisabled cancels the login. Dialogs with any tag, including null,
    // are dismissed.
    if(tag != null && tag.equals("fpDisabled")) {
      getViewModel().onCancelLoginClicked();
    }
    dialogFragment.dismiss();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The provider is scoped to this fragment, so the same FullLoginViewModel is returned after a
    // configuration change while the fragment stays alive.
    final ViewModelProvider fingerprintViewModelProvider = new ViewModelProvider(this,
        viewModelFactory);
    viewModel = fingerprintViewModelProvider.get(FullLoginViewModel.class);
    // Registering the view model as a lifecycle observer lets it react to this fragment's
    // lifecycle, which requires FullLoginViewModel to be a LifecycleObserver.
    getLifecycle().addObserver(viewModel);
    viewModel.setAuthenticatedAction((AuthenticatedAction) getArguments().getSerializable(ARG_AA));
    // Registered with this fragment as owner, so it is active only while the fragment is at least
    // started and then replaces the default back action with navigateAfterLogin.
    requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {
        getViewModel().navigateAfterLogin();
      }
    });
  }

  @Override
  public void onDestroyView() {
    // The banner refresh is cancelled before super so it stops while the banner view still exists.
    promoBanner.cancelRefresh();
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Set on every resume, so returning to this screen restores the page name after other screens
    // have changed it.
    Analytics.pageName = isGuestLogin() ? "guest-login" : "user-credentials";
    callbacks.setTitle("");

    TextView authenticatedNavigationBarTitle = findView(R.id.authenticated_navigation_bar_title);
    // A title resource id of 0 means no title, and the bar title is hidden.
    if (getTitleResId() != 0) {
      authenticatedNavigationBarTitle.setText(getTitleResId());
      authenticatedNavigationBarTitle.setVisibility(View.VISIBLE);
    } else {
      authenticatedNavigationBarTitle.setVisibility(View.GONE);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  /**
   * count is the number of characters just inserted. Typing one character gives 1, pasting "abc"
   * gives 3, and a deletion gives 0.
   */
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (getActivity() != null) {
      if (getActivity().getCurrentFocus() == usernameField) {
        getViewModel().trackCustomerIdFilled(count);
      } else if (getActivity().getCurrentFocus() == passwordField) {
        getViewModel().trackPasswordFilled(count);
      }
    }
  }

  @Override
  public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view,savedInstanceState);
    loginButton = view.findViewById(R.id.login_button);
    usernameField = view.findViewById(R.id.customer_id);
    passwordField = view.findViewById(R.id.password);
    TextInputLayout passwordFieldLayout = view.findViewById(R.id.password_layout);
    forgotPasswordText = view.findViewById(R.id.forgot_password);
    TextView asAtDateText = view.findViewById(R.id.as_at_date);
    errorMessage = view.findViewById(R.id.error_message);
    errorMessage.setVisibility(View.GONE);
    promoBanner = view.<PromoBannerWrapperWidget>findViewById(R.id.banner_wrapper).promoBanner;

    // The guest flow always shows the username field; otherwise the field is hidden when the view
    // model enables CDT login.
    if (isGuestLogin()) {
      usernameField.setVisibility(View.VISIBLE);
    } else {
      usernameField.setVisibility(getViewModel().isLoginWithCdtEnabled() ? View.GONE : View.VISIBLE);
    }

    asAtDateText.setText(getString(R.string.current_date_format, DateUtils.currentYear()));

    // The login button click reaches togglePasswordVisibility, which submits the login.
    loginButton.setOnClickListener(v -> onPasswordToggleClick(this, v));
    loginButton.setEnabled(true);
    loginButton.setText(getButtonLabelRes());

    forgotPasswordText.setOnClickListener(v -> onForgotPasswordClick(this, v));
    forgotPasswordText.setOnTouchListener(this::onForgotPasswordTouch);

    usernameField.addTextChangedListener(this);
    passwordField.addTextChangedListener(this);
    passwordField.setOnEditorActionListener(this::onPasswordEditorAction);
    // A temporary-password login gets its own hint, and the forgot-password link is hidden further
    // down.
    passwordField.setHint(isTemporaryPasswordLogin() ? R.string.login_temporary_password_hint : R.string.full_login_password_hint);

    // Only on first creation: after recreation the views appear at once. Alpha is set to 0 first
    // so no view flashes before its start delay.
    if (savedInstanceState == null && shouldAnimate()) {
      usernameField.setAlpha(0f);
      passwordFieldLayout.setAlpha(0f);
      loginButton.setAlpha(0f);
      asAtDateText.setAlpha(0f);
      forgotPasswordText.setAlpha(0f);

      AnimatorSet animatorSet = new AnimatorSet();
      // Each view slides from 1.5 to 0 on ViewProperties.translationYFraction while fading to
      // alpha 1. The starts are 100, 200, 300 and 400 ms, and the date only fades in, at 500 ms.
      animatorSet.play(ObjectAnimator.ofFloat(usernameField, ViewProperties.translationYFraction, 1.5f, 0))
          .with(ObjectAnimator.ofFloat(usernameField, View.ALPHA, 1)).after(100);
      animatorSet.play(ObjectAnimator.ofFloat(passwordFieldLayout, ViewProperties.translationYFraction, 1.5f, 0))
          .with(ObjectAnimator.ofFloat(passwordFieldLayout, View.ALPHA, 1)).after(200);
      animatorSet.play(ObjectAnimator.ofFloat(loginButton, ViewProperties.translationYFraction, 1.5f, 0))
          .with(ObjectAnimator.ofFloat(loginButton, View.ALPHA, 1)).after(300);
      animatorSet.play(ObjectAnimator.ofFloat(forgotPasswordText, ViewProperties.translationYFraction, 1.5f, 0))
          .with(ObjectAnimator.ofFloat(forgotPasswordText, View.ALPHA, 1)).after(400);
      animatorSet.play(ObjectAnimator.ofFloat(asAtDateText, View.ALPHA, 1)).after(500);
      animatorSet.start();
    }
    // Visibility is set after the animation setup. The promo banner shows only for guest or home
    // login.
    ViewUtils.setVisible(isGuestOrHomeLogin(), promoBanner);
    ViewUtils.setVisible(true, asAtDateText);
    ViewUtils.setVisible(!isTemporaryPasswordLogin(), forgotPasswordText);
    // The observers write to the view fields, so they are registered after every field is bound.
    observeViewModel();
    viewTracker.trackView(view);
  }

  @Override
  protected MeltaTecPageName getMeltaTecPage() {
    return MeltaTecPageName.FULL_LOGIN;
  }

  private FullLoginViewModel getViewModel() {
    return viewModel;
  }
}
