/*
 * A full-screen dialog that cannot be cancelled, found again by a fixed tag so that show and
 * dismiss need only the FragmentManager. Its arguments decide whether the progress and the step
 * text appear. updateLoginState keeps the latest LoginState, and showState writes its label once
 * the view exists. onCreateView replays a state that arrived before the view did.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.model.LoginState;

/**
 * The full-screen loading bar over the activity. It blocks touches while shown; a silent one shows
 * nothing else. In login mode it tells which step of the login is running.
 */
public class LoadingBarFragment extends DialogFragment {

    private static final String TAG = "LOADING_BAR_TAG";
    private static final String ARG_SILENT = "silent";
    private static final String ARG_MODE = "mode";

    private TextView stateText;
    private LoginState loginState;

    /**
     * Shows the loading bar unless it is showing already.
     *
     * @param mode 1 for a login, which shows its steps; 0 otherwise.
     */
    public static void show(FragmentManager manager, boolean isSilent, int mode) {
        // Does nothing if a bar is already attached, so repeated calls still give one bar. It also
        // does nothing after state is saved, since showing then would throw.
        if (manager.findFragmentByTag(TAG) != null || manager.isStateSaved()) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean(ARG_SILENT, isSilent);
        args.putInt(ARG_MODE, mode);
        LoadingBarFragment fragment = new LoadingBarFragment();
        fragment.setArguments(args);
        // Back presses and outside taps cannot close it; only dismiss does.
        fragment.setCancelable(false);
        fragment.show(manager, TAG);
    }

    /**
     * dismissAllowingStateLoss lets the bar close even after state is saved. The instanceof check
     * also covers the case of no bar attached.
     */
    public static void dismiss(FragmentManager manager) {
        Fragment fragment = manager.findFragmentByTag(TAG);
        if (fragment instanceof LoadingBarFragment) {
            ((LoadingBarFragment) fragment).dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The translucent full-screen theme and transparent window background leave only the
        // layout's own background visible.
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loading_bar, container, false);
        boolean silent = requireArguments().getBoolean(ARG_SILENT);
        // A silent bar drops that background too, and below it also hides the progress and the
        // step text.
        if (silent) {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        view.findViewById(R.id.loading_bar_progress).setVisibility(silent ? View.GONE : View.VISIBLE);
        stateText = view.findViewById(R.id.loading_bar_text);
        // The step text shows only when the bar is not silent and mode is 1. For example, silent
        // false with mode 1 shows it, while silent true with mode 1 or silent false with mode 0
        // hides it.
        stateText.setVisibility(!silent && requireArguments().getInt(ARG_MODE) == 1 ? View.VISIBLE : View.GONE);
        // Shows a state given before the view existed.
        showState();
        return view;
    }

    /**
     * Safe to call before the view exists; the state is kept and written when the view is built.
     */
    public void updateLoginState(LoginState state) {
        loginState = state;
        showState();
    }

    private void showState() {
        // Waits until both the text view and a state exist, which also keeps a null state out of
        // the switch.
        if (stateText == null || loginState == null) {
            return;
        }
        // Any LoginState not listed leaves the text as it was.
        switch (loginState) {
            case AUTHENTICATING:
                stateText.setText(R.string.loading_authenticating);
                break;
            case ASSESSING:
                stateText.setText(R.string.loading_assessing);
                break;
            case FETCHING_DATA:
                stateText.setText(R.string.loading_fetching_data);
                break;
        }
    }
}
