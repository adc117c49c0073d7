package nz.co.dorrifen.one.ui.quickaccess.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.ui.walkthrough.WalkthroughSource;

/**
 * The quick accounts page of the walkthrough: what quick access does, with the walkthrough's
 * "add another service" (log in to set it up) and "not now" (the walkthrough ends). Opened on its
 * own (its feature), "not now" goes back.
 */
public class QuickAccountsFragment extends Fragment {

    private static final String ARG_SOURCE = "source";

    /**
     * The walkthrough that shows this page.
     */
    public interface Listener {
        void onSetupRestart();

        void onFinish();
    }

    public static QuickAccountsFragment newInstance(WalkthroughSource source) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_SOURCE, source);
        QuickAccountsFragment fragment = new QuickAccountsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quick_accounts, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.quick_accounts_not_now).setOnClickListener(v -> {
            if (listener() != null) {
                listener().onFinish();
            } else {
                getParentFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Sets quick access up: the walkthrough asks for the login that registers it.
     */
    public void onAddClicked() {
        if (listener() != null) {
            listener().onSetupRestart();
        }
    }

    @Nullable
    private Listener listener() {
        return getParentFragment() instanceof Listener ? (Listener) getParentFragment() : null;
    }
}
