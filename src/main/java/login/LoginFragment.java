/*
 * Hosts the login screens in a child container. onViewCreated wires the banner to
 * LoginContainerViewModel, hands the view model the authenticated action from the arguments, and
 * puts in the PIN or password screen when the container is empty. The child screens call back
 * through the interfaces this class implements. Most calls swap screens in the child fragment
 * manager, while fragment additions, completed logins and logout go up to the host through
 * callbacks. Guardian question calls are passed on to whichever screen is in the container.
 */
package login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.guardian.GuardianAssessmentDialogFragment;
import utils.KeyboardUtils;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.AppState;
import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.model.AuthenticatedAction;
import nz.co.dorrifen.one.ui.ErrorDialogs;
import nz.co.dorrifen.one.ui.base.BaseFragment;
import nz.co.dorrifen.one.ui.common.ContainerCallbacks;
import nz.co.dorrifen.one.ui.common.ViewHelper;
import nz.co.dorrifen.one.ui.login.LoginContainerViewModel;
import nz.co.dorrifen.one.ui.login.screens.FullLoginFragment;
import nz.co.dorrifen.one.ui.login.screens.LoginFragmentBase;
import nz.co.dorrifen.one.ui.login.screens.PinLoginFragment;

/**
 * Hosts the login: the PIN screen when a PIN is registered, else the password screen, under the
 * login banner. The screens' requests go to the container that holds this one.
 */
public class LoginFragment extends BaseFragment<ContainerCallbacks>
        implements LoginFragmentBase.LoginFragmentCallbacks, PinLoginFragment.PinLoginCallbacks {

    /**
     * Key for the Serializable AuthenticatedAction, which each child screen also receives.
     */
    private static final String ARG_AA = "arg_aa";

    private LoginContainerViewModel viewModel;

    public static LoginFragment newInstance(AuthenticatedAction authenticatedAction) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_AA, authenticatedAction);
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private AuthenticatedAction getAuthenticatedAction() {
        return (AuthenticatedAction) requireArguments().getSerializable(ARG_AA);
    }

    private AppState appState() {
        return App.getInstance().getAppState();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_container, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this, App.getComponent().viewModelFactory()).get(LoginContainerViewModel.class);
        View banner = view.findViewById(R.id.login_banner);
        TextView bannerTitle = view.findViewById(R.id.login_banner_title);
        TextView bannerContent = view.findViewById(R.id.login_banner_content);
        // Both observers use the view lifecycle, so they stop with the view and are added again on
        // each onViewCreated.
        viewModel.getBannerVisible().observe(getViewLifecycleOwner(), visible -> banner.setVisibility(visible ? View.VISIBLE : View.GONE));
        viewModel.getBanner().observe(getViewLifecycleOwner(), model -> {
            // A null banner model leaves the last title and content shown.
            if (model != null) {
                bannerTitle.setText(model.getTitle());
                bannerContent.setText(model.getContent());
            }
        });
        // The banner is hidden at once, without waiting for the view model's visibility value to
        // change.
        view.findViewById(R.id.login_banner_close).setOnClickListener(v -> {
            viewModel.dismissBanner();
            banner.setVisibility(View.GONE);
        });
        // Set before the first screen is made, so the view model has the action before any login
        // starts.
        viewModel.setAuthenticatedAction(getAuthenticatedAction());
        // Only an empty container gets a screen; after recreation the restored child screen is
        // kept rather than replaced.
        if (getChildFragmentManager().findFragmentById(R.id.login_container) == null) {
            showLoginScreen();
        }
    }

    /**
     * The PIN screen when a PIN is registered, otherwise the password screen.
     */
    private void showLoginScreen() {
        // The view model is told before the choice, each time a first screen is shown.
        viewModel.onPinOrFullLoginClicked();
        // After onPinTriesExceeded clears the PIN login, this picks the password screen.
        Fragment screen = appState().isPinLoginAvailable()
                ? PinLoginFragment.newInstance(false, getAuthenticatedAction())
                : FullLoginFragment.newInstance(false, getAuthenticatedAction());
        ViewHelper.replaceFragment(R.id.login_container, getChildFragmentManager(), screen, null);
    }

    private Fragment currentScreen() {
        return getChildFragmentManager().findFragmentById(R.id.login_container);
    }

    /**
     * "Forgot PIN?": the password login, whose completion goes on to setting a new PIN.
     */
    @Override
    public void resetUi() {
        navigateToNextScreen(AuthenticatedAction.RESET_PIN);
    }

    @Override
    public FragmentManager getFragmentHost() {
        return getChildFragmentManager();
    }

    @Override
    public void navigateToNextScreen(AuthenticatedAction nextScreenAction) {
        // Always the password screen, flagged true, carrying the given action rather than this
        // fragment's own; resetUi calls it with RESET_PIN.
        ViewHelper.replaceFragment(R.id.login_container, getChildFragmentManager(),
                FullLoginFragment.newInstance(true, nextScreenAction), null);
    }

    @Override
    public void replaceFragment(Fragment fragment, String tag, ViewHelper.AnimationType animationType) {
        // Goes to the host's callbacks, not the child manager, so the fragment is added outside
        // this container.
        callbacks.addFragmentAnimated(fragment, tag, animationType);
    }

    /**
     * A completed login: the host runs the action it was for.
     */
    @Override
    public void navigateWithArguments(Bundle args) {
        callbacks.executeAuthenticatedActionFromBundle(args);
    }

    @Override
    public void hideLoadingDialog() {
        hideLoading();
    }

    @Override
    public void showError(Throwable error) {
        // Error dialogs go on the child manager, so they belong to this container.
        ErrorDialogs.showServiceError(requireContext(), getChildFragmentManager(), error);
    }

    @Override
    public void showErrorResId(int errorResId) {
        ErrorDialogs.showMessage(null, getString(errorResId), requireContext(), getChildFragmentManager());
    }

    @Override
    public void onLogoutComplete() {
        callbacks.showStartupView();
    }

    @Override
    public void clearNavigation() {
        // Clears only the child back stack; this fragment stays.
        ViewHelper.clearBackStack(getChildFragmentManager());
    }

    @Override
    public void setTitle(CharSequence title) {
        requireActivity().setTitle(title);
    }

    @Override
    public void showSignInScreen() {
        // Unlike navigateToNextScreen, keeps the action this login was opened for.
        ViewHelper.replaceFragment(R.id.login_container, getChildFragmentManager(),
                FullLoginFragment.newInstance(true, getAuthenticatedAction()), null);
    }

    /**
     * A screen's inline error ended the login in progress (the task's callback has hidden the loading
     * bar): the login stays shown, with its error, for another try.
     */
    @Override
    public void onDismissed() {
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void setToolbarColor(int colorResId) {
        // Colours the root of this whole fragment, not a separate toolbar view.
        requireView().setBackgroundResource(colorResId);
    }

    /**
     * Too many wrong PINs: the PIN is cleared and the password screen shows.
     */
    @Override
    public void onPinTriesExceeded() {
        // Cleared first, so a later showLoginScreen no longer picks the PIN screen.
        appState().clearPinLogin();
        showSignInScreen();
    }

    /**
     * A wrong PIN: the password screen shows, and the PIN stays for a later try (the bank's own try limit ends it).
     */
    @Override
    public void onPinAttemptsExceeded() {
        showSignInScreen();
    }

    @Override
    public void onPinComplete() {
        hideKeyboard();
    }

    // The guardian question dialog is shown from this container; its answers go to the login screen.

    private GuardianAssessmentDialogFragment.GuardianAssessmentCallbacks guardianScreen() {
        // Looked up fresh on each call; each forwarding method below calls it twice, and both
        // lookups read the screen now in the container.
        Fragment screen = currentScreen();
        return screen instanceof GuardianAssessmentDialogFragment.GuardianAssessmentCallbacks
                ? (GuardianAssessmentDialogFragment.GuardianAssessmentCallbacks) screen : null;
    }

    @Override
    public void onAnswerQuestion(String assessmentId, String answer) {
        // With no matching screen in the container, the answer is dropped silently, as are the
        // three calls below.
        if (guardianScreen() != null) guardianScreen().onAnswerQuestion(assessmentId, answer);
    }

    @Override
    public void onLoginComplete() {
        if (guardianScreen() != null) guardianScreen().onLoginComplete();
    }

    @Override
    public void onRequestNewQuestion() {
        if (guardianScreen() != null) guardianScreen().onRequestNewQuestion();
    }

    @Override
    public void onGuardianCancelled() {
        if (guardianScreen() != null) guardianScreen().onGuardianCancelled();
    }
}
