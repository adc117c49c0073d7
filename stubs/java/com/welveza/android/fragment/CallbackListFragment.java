// Stand-in for the welveza library's list fragment base: hands the host in as callbacks and shows the subclass's layout.
package com.welveza.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.ListFragment;

public abstract class CallbackListFragment<Callbacks> extends ListFragment {

    protected Callbacks callbacks;

    /** The layout, holding a ListView with the id android.R.id.list. */
    protected abstract int layoutResId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callbacks = BaseFragment.host(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutResId(), container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }
}
