/*
 * Declares the binding type for the enable-fingerprint layout. It holds the layout's two buttons
 * and a view-model field that concrete subclasses fill through setViewModel. The static inflate
 * methods inflate that layout and cast the resulting binding to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.welveza.android.widget.Button;

import nz.co.dorrifen.one.ui.login.EnableFingerprintViewModel;

public abstract class FingerprintBinding extends ViewDataBinding {
    public final Button enableButton;
    public final Button cancelButton;
    protected EnableFingerprintViewModel viewModel;

    protected FingerprintBinding(final Object bindingComponent, final View view, final int localFieldCount, final Button enableButton, final Button cancelButton) {
        super(bindingComponent, view, localFieldCount);
        this.enableButton = enableButton;
        this.cancelButton = cancelButton;
    }

    /**
     * Uses the default binding component; attachToParent decides whether the inflated root is
     * added to viewGroup.
     */
    public static FingerprintBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        return inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FingerprintBinding inflateInternal(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final Object bindingComponent) {
        // The cast throws ClassCastException if the binding created for that layout is not a
        // subclass of this type.
        return (FingerprintBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.enableFingerprint, viewGroup, attachToParent, bindingComponent);
    }

    public abstract void setViewModel(final EnableFingerprintViewModel viewModel);
}
