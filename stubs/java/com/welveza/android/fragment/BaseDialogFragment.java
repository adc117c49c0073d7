// Stand-in for the welveza library's dialog fragment base: hands the host in as callbacks.
package com.welveza.android.fragment;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment<Callbacks> extends DialogFragment {

    protected Callbacks callbacks;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callbacks = BaseFragment.host(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }
}
