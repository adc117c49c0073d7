/*
 * Inflates the what's-new layout and wires its continue button to record that the screen was seen,
 * then either hands the host activity on to the start-up screen or pops this fragment, depending
 * on the source it was created with. Build it with newInstance, since onContinue reads the source
 * through requireArguments and throws when no arguments are set.
 */
package app.ui.walkthrough;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.ui.common.ContainerCallbacks;
import nz.co.dorrifen.one.ui.walkthrough.WalkthroughSource;

/**
 * What is new in this version. Closing it marks it seen; after an upgrade the host then shows the
 * next start-up screen, and from the menu it goes back.
 */
public class WhatsNewFragment extends Fragment {

    private static final String ARG_SOURCE = "source";

    public static WhatsNewFragment newInstance(WalkthroughSource source) {
        Bundle args = new Bundle();
        // The source travels in the arguments bundle, so it is still there when the fragment is
        // re-created.
        args.putSerializable(ARG_SOURCE, source);
        WhatsNewFragment fragment = new WhatsNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_whats_new, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.whats_new_continue).setOnClickListener(v -> onContinue());
    }

    private void onContinue() {
        // Recorded before navigating, so both branches leave the screen marked as seen.
        App.getInstance().getAppState().markWhatsNewShown();
        WalkthroughSource source = (WalkthroughSource) requireArguments().getSerializable(ARG_SOURCE);
        // Fresh installs and upgrades go on to the start-up screen only when the activity
        // implements ContainerCallbacks; any other source, a null one, or another kind of host
        // pops this fragment off the parent's back stack instead.
        if ((source == WalkthroughSource.FRESH_INSTALL || source == WalkthroughSource.UPGRADE)
                && getActivity() instanceof ContainerCallbacks) {
            ((ContainerCallbacks) getActivity()).showStartupView();
        } else {
            getParentFragmentManager().popBackStack();
        }
    }
}
