/*
 * Declares the typed binding for the fingerprint settings screen: public final references to its
 * description and status texts, action and switch containers, switch status text and the switch
 * itself. It also holds the current view model, with an abstract setter for a subclass and a plain
 * getter.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.welveza.android.widget.TextView;

import nz.co.dorrifen.one.ui.settings.fingerprint.FingerprintSettingsViewModel;

/**
 * A type-safe wrapper around [ViewDataBinding] for the fingerprint settings screen.
 */
public abstract class FingerprintSettingsBinding extends ViewDataBinding {
    /**
     * Description text (TextView)
     */
    @NonNull
    public final TextView descriptionText;

    /**
     * Status text (TextView)
     */
    @NonNull
    public final TextView statusText;

    /**
     * Action button container (LinearLayout)
     */
    @NonNull
    public final LinearLayout actionContainer;

    /**
     * Switch status text (TextView)
     */
    @NonNull
    public final TextView switchStatusText;

    /**
     * Fingerprint switch (SwitchCompat)
     */
    @NonNull
    public final SwitchCompat fingerprintSwitch;

    /**
     * Switch container (LinearLayout)
     */
    @NonNull
    public final LinearLayout switchContainer;

    /**
     * Written by the subclass's setViewModel and returned unchanged by getViewModel.
     */
    protected FingerprintSettingsViewModel mViewModel;

    /**
     * Stores views that a subclass has already located, after passing the common arguments to
     * ViewDataBinding.
     */
    protected FingerprintSettingsBinding(@Nullable Object _dataBindingComponent, @NonNull View _root, int _localFieldCount,
            @NonNull TextView descriptionText, @NonNull TextView statusText,
            @NonNull LinearLayout actionContainer, @NonNull TextView switchStatusText,
            @NonNull SwitchCompat fingerprintSwitch, @NonNull LinearLayout switchContainer) {
        super(_dataBindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.statusText = statusText;
        this.actionContainer = actionContainer;
        this.switchStatusText = switchStatusText;
        this.fingerprintSwitch = fingerprintSwitch;
        this.switchContainer = switchContainer;
    }

    /**
     * Implementations store the model and schedule a rebind; null is permitted.
     */
    public abstract void setViewModel(@Nullable FingerprintSettingsViewModel viewModel);

    @Nullable
    public FingerprintSettingsViewModel getViewModel() {
        // Returns whatever was last stored, or null before any model is set.
        return mViewModel;
    }
}
