/*
 * Holds the welcome sheet's buttons and message and shows them according to a NotificationState.
 * setNotificationState stores the state and invalidates, and the rebind that follows sets the
 * message and the enable button's visibility. setViewModel only stores the model for getViewModel
 * and triggers no rebind. No listeners are set here, so callers wire enableButton, laterButton and
 * dismissButton themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.hilt.NotificationState;
import app.hilt.WelcomeViewModel;
import nz.co.dorrifen.one.R;

/**
 * Binds the push-notification welcome sheet (layout welcome_bottom): its message follows the
 * notification state, and the enable button hides once notifications are on.
 */
public class WelcomeBottomBinding extends ViewDataBinding {
    @NonNull
    public final Button enableButton;
    @NonNull
    public final Button laterButton;
    @NonNull
    public final View dismissButton;
    @NonNull
    private final TextView messageText;
    @Nullable
    private WelcomeViewModel viewModel;
    @Nullable
    private NotificationState notificationState;
    /**
     * Starts true so a fresh binding reports pending work; executeBindings clears it.
     */
    private boolean dirty = true;

    private WelcomeBottomBinding(View root) {
        // Zero local fields: nothing is observed, so the views change only through
        // setNotificationState or invalidateAll.
        super(null, root, 0);
        enableButton = root.findViewById(R.id.welcome_enable_button);
        laterButton = root.findViewById(R.id.welcome_later_button);
        dismissButton = root.findViewById(R.id.welcome_dismiss_button);
        messageText = root.findViewById(R.id.welcome_message);
        setRootTag(root);
    }

    @NonNull
    public static WelcomeBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new WelcomeBottomBinding(inflater.inflate(R.layout.welcome_bottom, parent, attachToParent));
    }

    public void setViewModel(@Nullable WelcomeViewModel viewModel) {
        // The model is not read by any view here, so storing it needs no invalidate.
        this.viewModel = viewModel;
    }

    @Nullable
    public WelcomeViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    public NotificationState getNotificationState() {
        return notificationState;
    }

    public void setNotificationState(@Nullable NotificationState notificationState) {
        this.notificationState = notificationState;
        // invalidateAll only schedules the rebind; the views update on the next frame or on an
        // explicit executePendingBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // Any state other than ENABLED, including null before a state is set, shows the off
        // message and keeps the enable button visible.
        boolean enabled = notificationState == NotificationState.ENABLED;
        messageText.setText(enabled ? R.string.welcome_notifications_on : R.string.welcome_notifications_off);
        enableButton.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }
}
