package nz.co.dorrifen.one.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import common.ToastHelperKt;
import banking.navigation.BackPressHandler;
import banking.navigation.NavDestination2;
import banking.navigation.Navigator2;

import java.util.Objects;

import nz.co.dorrifen.core.navigation.NavigationTransitionType;
import nz.co.dorrifen.one.ui.common.ViewHelper;

public class RedirectFragment extends HiltInjectedFragmentBase {
    public Navigator2 navigator;

    /**
     * The destination is stored without a check, and onStart later requires it to be non-null. The
     * message is optional and is shown as a toast.
     */
    public static RedirectFragment newInstance(LoggedInTopFragmentDestinationArgs redirectTo) {
        RedirectFragment redirectFragment = new RedirectFragment();
        Bundle args = new Bundle();

        args.putParcelable("redirect_to_destination", redirectTo.getDestination());

        if (redirectTo.getSnackbarMessage() != null) {
            args.putString("snackbar_message_to_show", redirectTo.getSnackbarMessage());
        }

        redirectFragment.setArguments(args);

        return redirectFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs on every attach, so a recreated fragment shows the toast again from the same
        // arguments.
        String message = requireArguments().getString("snackbar_message_to_show");

        if (message != null) {
            ToastHelperKt.showToast(this, message, Toast.LENGTH_SHORT);
        }
    }

    /**
     * A screen stacked over a tab that lets back go (pay tax over the payments page) returns to
     * the screen under it; the logged-in view stays.
     */
    @Override
    public boolean onBackPressed() {
        Fragment shown = currentFragment();
        return shown instanceof BackPressHandler && ((BackPressHandler) shown).onBackPressed()
                || ViewHelper.popBackStack(getChildFragmentManager()) || ViewHelper.popBackStack(getParentFragmentManager());
    }

    @Override
    public void onStart() {
        super.onStart();

        // We should only navigate to the destination on start if we aren't already visiting a
        // destination.
        if (currentFragment() == null) {
            NavDestination2 destination = requireArguments().getParcelable("redirect_to_destination");

            // Throws if newInstance was given a null destination.
            Objects.requireNonNull(destination);
            navigator.navigateTo(destination, NavigationTransitionType.FADE_IN_OUT);
            // A screen that takes the host's container (the payment consent) leaves this one empty:
            // once it closes, the accounts show here.
            requireArguments().putParcelable("redirect_to_destination", NavDestination2.Accounts.INSTANCE);
        }
    }
}
