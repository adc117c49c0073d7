// Stand-in for the welveza library's dialog fragment base: hands the host in as callbacks, inflates the layout the dialog names, and closes on an outside touch unless told not to.
package com.welveza.android.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment<Callbacks> extends DialogFragment {

    protected Callbacks callbacks;
    /** The same host as callbacks, under the other name dialogs use. */
    protected Callbacks host;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callbacks = BaseFragment.host(this);
        host = callbacks;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        handler.removeCallbacksAndMessages(null);
        callbacks = null;
        host = null;
    }

    /** The dialog's layout; 0 for none. */
    protected int layoutResId() {
        return 0;
    }

    /** True for a dialog that draws its own frame and title. */
    protected boolean usesCustomStyle() {
        return false;
    }

    protected boolean isDismissOnTouchOutside() {
        return true;
    }

    /** False for a dialog that only its own buttons close. */
    protected boolean isDialogCancelable() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(isDialogCancelable());
        if (usesCustomStyle()) {
            setStyle(STYLE_NO_TITLE, getTheme());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutResId() != 0 ? inflater.inflate(layoutResId(), container, false) : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isDismissOnTouchOutside());
        }
    }

    /** The arguments, made empty when the dialog was created without any. */
    protected Bundle getArgs() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return getArguments();
    }

    protected View findView(int id) {
        return getView().findViewById(id);
    }

    /** Runs on the main thread after the delay, unless the dialog has gone by then. */
    protected void postDelayed(Runnable action, long delayMillis) {
        handler.postDelayed(action, delayMillis);
    }

    /** Closes the dialog as a cancel, which onCancel hears. */
    public void cancel() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.cancel();
        } else {
            dismiss();
        }
    }
}
