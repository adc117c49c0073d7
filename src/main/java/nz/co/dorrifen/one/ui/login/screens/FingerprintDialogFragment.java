/*
 * Displays the fingerprint prompt as a dialog that cannot be cancelled and is not closed by
 * touching outside it; the host supplies the shared FingerprintLogin presenter. newInstance stores
 * the prompt text in the arguments under "msg", and onViewCreated copies it into the message view.
 * Each resume attaches the dialog to the presenter and starts listening; pause and dismiss stop
 * the presenter, so listening runs while the dialog is resumed. The presenter reports back through
 * showMessage, onFingerprintSuccess and onFingerprintError, and the cancel button calls cancel().
 */
package nz.co.dorrifen.one.ui.login.screens;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.databinding.common.ShakeAnimator;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.welveza.android.fragment.BaseDialogFragment;
import com.welveza.android.widget.TextView;

import util.ViewUtils;

import fingerprint.FingerprintLogin;

public class FingerprintDialogFragment extends BaseDialogFragment<FingerprintDialogFragment.DialogHost>
        implements FingerprintLogin.DialogView {

    private TextView messageView;

    public static FingerprintDialogFragment newInstance(String message) {
        Bundle args = new Bundle(1);
        args.putString("msg", message);

        FingerprintDialogFragment fragment = new FingerprintDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The dismissal runs after delay milliseconds through the base class's postDelayed.
     */
    private void scheduleDismiss(long delay) {
        postDelayed(() -> dismissIfVisible(), delay);
    }

    /**
     * Skips the dismiss if the dialog was removed or paused during the delay.
     */
    private void dismissIfVisible() {
        if (isAdded() && !isRemoving() && isResumed()) {
            dismiss();
        }
    }

    @Override protected boolean isDismissOnTouchOutside() {
        return false;
    }

    @Override public void onFingerprintSuccess() {
        dismiss();
    }

    @Override public void onFingerprintError() {
        dismiss();
    }

    /**
     * The status text shakes on every message. Non-error messages close the dialog after 3000 ms,
     * and error messages leave it open.
     */
    @Override public void showMessage(CharSequence message, boolean error) {
        messageView.setText(message);
        ShakeAnimator.createShakeAnimator(messageView).start();

        if (!error) {
            scheduleDismiss(3000L);
        }
    }

    /**
     * Stops the presenter before the dialog closes, on success, error and delayed dismissal alike.
     */
    @Override public void dismiss() {
        host.getFingerprintHelper().stop();
        super.dismiss();
    }

    @Override public boolean isCancelable() {
        return false;
    }

    @Override protected int layoutResId() {
        return LayoutIds.dialog_fingerprint;
    }

    @Override public void onPause() {
        host.getFingerprintHelper().stop();
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        // Attach comes before startListening, so the presenter has this dialog to report to when
        // it starts.
        host.getFingerprintHelper().attachDialog(this);
        host.getFingerprintHelper().startListening(getActivity());
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageView = (TextView) findView(ViewIds.fingerprint_status);
        ((TextView) findView(ViewIds.fingerprint_message)).setText(getArguments().getString("msg"));
        findView(ViewIds.fingerprint_cancel).setOnClickListener(new ViewUtils.ViewClickListener() {
            @Override public void onViewClicked(View v) {
                cancel();
            }
        });
    }

    public interface DialogHost {
        FingerprintLogin getFingerprintHelper();
    }

}
