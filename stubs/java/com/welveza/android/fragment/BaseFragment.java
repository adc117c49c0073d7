// Stand-in for the welveza library's fragment base: hands the host (target, parent fragment or activity) in as callbacks, inflates the fragment's layout and tells its first display.
package com.welveza.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment<Callbacks> extends Fragment {

    protected Callbacks callbacks;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callbacks = host(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    /** Whether this fragment's view has been shown before (a restored fragment, or a view made again). */
    private boolean displayed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayed = savedInstanceState != null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        displayed = true;
    }

    /** True while the fragment shows its first view. */
    protected boolean isFirstDisplay() {
        return !displayed;
    }

    /** The fragment's own layout, which onCreateView inflates; 0 for none. */
    protected int layoutResId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutResId() != 0 ? inflater.inflate(layoutResId(), container, false) : null;
    }

    /** The view with this id in the fragment's view. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) requireView().findViewById(id);
    }

    /** The target fragment, else the parent fragment, else the activity; the cast is unchecked. */
    @SuppressWarnings({"unchecked", "deprecation"})
    static <Callbacks> Callbacks host(Fragment fragment) {
        Object host = fragment.getTargetFragment();
        if (host == null) host = fragment.getParentFragment();
        if (host == null) host = fragment.getActivity();
        return (Callbacks) host;
    }
}
