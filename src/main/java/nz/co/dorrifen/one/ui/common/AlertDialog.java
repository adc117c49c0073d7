/*
 * A DialogFragment whose whole content lives in its argument Bundle: title, message, icon, button
 * labels and caller extras. Builder.create writes that Bundle once and onCreateDialog reads it
 * back, so the framework can rebuild the same dialog after recreation. A listener set directly
 * takes button presses before any host is searched. Implementing DialogInterface lets it stand in
 * where a plain dialog is expected.
 */
package nz.co.dorrifen.one.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The app's message dialog, kept as a fragment so it survives recreation. A button press goes to
 * the first {@link CommonDialogListener} among the parent fragment, the target fragment and the
 * activity; a dismiss or cancel goes to the activity when it listens for them. The dialog passes
 * itself, so the host can tell it by its tag and read its arguments.
 */
public class AlertDialog extends DialogFragment implements DialogInterface {

    /**
     * Argument keys shared by Builder.create and onCreateDialog; a changed key breaks the read
     * back.
     */
    private static final String ARG_TITLE = "alert_title";
    private static final String ARG_MESSAGE = "alert_message";
    private static final String ARG_ICON = "alert_icon";
    private static final String ARG_BUTTONS = "alert_buttons";
    private static final String ARG_EXTRAS = "alert_extras";

    public interface CommonDialogListener {
        void onDialogButtonClicked(String tag, AlertDialog dialog, int whichButton);
    }

    /**
     * The extra arguments the dialog was built with, or null.
     */
    public Bundle getArgs() {
        // Null when the Builder was never given extras, since create stores the null Bundle as is.
        return requireArguments().getBundle(ARG_EXTRAS);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws if the dialog was made without arguments, that is, not through the Builder.
        Bundle args = requireArguments();
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setTitle(args.getCharSequence(ARG_TITLE))
                .setMessage(args.getCharSequence(ARG_MESSAGE));
        // 0 means no icon; the Builder's icon stays 0 unless set.
        if (args.getInt(ARG_ICON) != 0) {
            builder.setIcon(args.getInt(ARG_ICON));
        }
        // Builder always stores a Bundle here, possibly empty.
        Bundle buttons = args.getBundle(ARG_BUTTONS);
        // One listener serves every button; which is the pressed BUTTON_* constant.
        DialogInterface.OnClickListener listener = (dialog, which) -> onButtonClicked(which);
        // Keys are the constants as strings, matching setButtonText. An unset label leaves that
        // button off, so a Builder with no labels gives a dialog without buttons.
        CharSequence positive = buttons.getCharSequence(String.valueOf(BUTTON_POSITIVE));
        CharSequence negative = buttons.getCharSequence(String.valueOf(BUTTON_NEGATIVE));
        CharSequence neutral = buttons.getCharSequence(String.valueOf(BUTTON_NEUTRAL));
        if (positive != null) builder.setPositiveButton(positive, listener);
        if (negative != null) builder.setNegativeButton(negative, listener);
        if (neutral != null) builder.setNeutralButton(neutral, listener);
        return builder.create();
    }

    /**
     * Held only in memory, so after recreation presses fall back to findListener.
     */
    private CommonDialogListener resultListener;

    /**
     * Takes this dialog's button presses instead of its hosts (not kept across recreation).
     */
    public void setResultListener(CommonDialogListener listener) {
        resultListener = listener;
    }

    private void onButtonClicked(int which) {
        // The search runs at click time, so hosts reattached after recreation are still found.
        CommonDialogListener listener = resultListener != null ? resultListener : findListener();
        if (listener != null) {
            listener.onDialogButtonClicked(getTag(), this, which);
        }
    }

    @SuppressWarnings("deprecation")
    private CommonDialogListener findListener() {
        Fragment parent = getParentFragment();
        if (parent instanceof CommonDialogListener) {
            return (CommonDialogListener) parent;
        }
        Fragment target = getTargetFragment();
        if (target instanceof CommonDialogListener) {
            return (CommonDialogListener) target;
        }
        if (getActivity() instanceof CommonDialogListener) {
            return (CommonDialogListener) getActivity();
        }
        return null;
    }

    /**
     * Closes the inner dialog as a cancel. Before onCreateDialog or after it is gone, getDialog is
     * null and nothing happens. DialogFragment's own dismiss already covers the other
     * DialogInterface method.
     */
    @Override
    public void cancel() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The framework's dismiss handling runs before the activity is told.
        super.onDismiss(dialog);
        if (getActivity() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) getActivity()).onDismiss(this);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // The framework's cancel handling runs first; the activity is told after.
        super.onCancel(dialog);
        if (getActivity() instanceof DialogInterface.OnCancelListener) {
            ((DialogInterface.OnCancelListener) getActivity()).onCancel(this);
        }
    }

    /**
     * Collects the dialog's texts (given as text or as string resources), icon, buttons and extra
     * arguments.
     */
    public static class Builder {
        private final Context context;
        /**
         * Labels are keyed by button constant; create stores this same Bundle.
         */
        private final Bundle buttons = new Bundle();
        private CharSequence title;
        private CharSequence message;
        private int icon;
        private Bundle extras;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleRes) {
            // getText keeps any styling in the resource text.
            return setTitle(context.getText(titleRes));
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int messageRes) {
            return setMessage(context.getText(messageRes));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setIcon(int iconRes) {
            this.icon = iconRes;
            return this;
        }

        /**
         * The label of a button, by its DialogInterface.BUTTON_* constant.
         */
        public Builder setButtonText(int whichButton, CharSequence label) {
            // Setting the same button twice keeps the last label.
            buttons.putCharSequence(String.valueOf(whichButton), label);
            return this;
        }

        public Builder setButton(int whichButton, int labelRes) {
            return setButtonText(whichButton, context.getText(labelRes));
        }

        /**
         * Same as setIcon.
         */
        public Builder setImage(int imageRes) {
            return setIcon(imageRes);
        }

        /**
         * Same as setButton.
         */
        public Builder addButton(int whichButton, int labelRes) {
            return setButton(whichButton, labelRes);
        }

        /**
         * The app's dialog look, which every dialog has already.
         */
        public Builder applyDefaultStyle() {
            // Returns the Builder unchanged.
            return this;
        }

        /**
         * Same as setButton.
         */
        public Builder setButtonRes(int whichButton, int labelRes) {
            return setButton(whichButton, labelRes);
        }

        public Builder setArguments(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public AlertDialog create() {
            // Every key is written, nulls included, so onCreateDialog finds each one present.
            Bundle args = new Bundle();
            args.putCharSequence(ARG_TITLE, title);
            args.putCharSequence(ARG_MESSAGE, message);
            args.putInt(ARG_ICON, icon);
            args.putBundle(ARG_BUTTONS, buttons);
            args.putBundle(ARG_EXTRAS, extras);
            AlertDialog dialog = new AlertDialog();
            dialog.setArguments(args);
            return dialog;
        }

        /**
         * Returns the shown instance so the caller can still call setResultListener, which the
         * arguments cannot carry.
         */
        public AlertDialog show(FragmentManager manager, String tag) {
            AlertDialog dialog = create();
            dialog.show(manager, tag);
            return dialog;
        }
    }
}
