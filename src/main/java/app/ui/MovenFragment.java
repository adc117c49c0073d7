/*
 * Shows a login button and a cancel button, each shown or hidden by a flag given to newInstance.
 * Taps are sent to the host activity through Callbacks.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import nz.co.dorrifen.one.R;

/**
 * Links the Moven (CashNav) app to the bank: the user logs in to register it, or leaves for the
 * home login.
 */
public class MovenFragment extends Fragment {

    private static final String ARG_SHOW_LOGIN = "show_login";
    private static final String ARG_SHOW_CANCEL = "show_cancel";

    /**
     * Implemented by the host activity, which this screen casts itself to.
     */
    public interface Callbacks {
        void startMovenLogin(boolean registrationPending);

        void goToHomeLogin();
    }

    /**
     * The flags go into the arguments, so they are read again when the fragment is recreated.
     */
    public static MovenFragment newInstance(boolean showLogin, boolean showCancel) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_LOGIN, showLogin);
        args.putBoolean(ARG_SHOW_CANCEL, showCancel);
        MovenFragment fragment = new MovenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_moven, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity has to implement Callbacks, or this cast throws ClassCastException
        // when the view is created.
        Callbacks callbacks = (Callbacks) requireActivity();
        View login = view.findViewById(R.id.moven_login);
        View cancel = view.findViewById(R.id.moven_cancel);
        // A false flag uses GONE, so the hidden button also takes no space in the layout.
        login.setVisibility(requireArguments().getBoolean(ARG_SHOW_LOGIN) ? View.VISIBLE : View.GONE);
        cancel.setVisibility(requireArguments().getBoolean(ARG_SHOW_CANCEL) ? View.VISIBLE : View.GONE);
        // This screen always passes false for registrationPending.
        login.setOnClickListener(v -> callbacks.startMovenLogin(false));
        cancel.setOnClickListener(v -> callbacks.goToHomeLogin());
    }
}
