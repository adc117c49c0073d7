// Stand-in for the welveza library's list fragment base: hands the host in as callbacks.
package com.welveza.android.fragment;

import android.content.Context;

import androidx.fragment.app.ListFragment;

public abstract class CallbackListFragment<Callbacks> extends ListFragment {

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
