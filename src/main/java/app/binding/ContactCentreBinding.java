/*
 * Abstract binding for a contact-centre row layout. The view references are fixed at construction,
 * while the feature model and click handler are pushed in later through the abstract setters. The
 * static inflate methods build the concrete binding from LayoutIds.contactCentre, so callers work
 * only with this abstract type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import nz.co.dorrifen.one.contactcentre.ContactCentre;
import nz.co.dorrifen.one.features.FeatureModel;

/**
 * Holds one row's two icons and title. It has two variables: the feature flags and the row's
 * click handler.
 */
@SuppressWarnings("unchecked")
public abstract class ContactCentreBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView titleText;
    protected FeatureModel mFeatureFlags;
    protected ContactCentre.FeatureClickHandler mContactCentre;

    protected ContactCentreBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView leftIcon, ImageView rightIcon, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
    }

    /**
     * Passes DataBindingUtil's default component to the four-argument overload. By standard
     * LayoutInflater rules, parent supplies layout params, and the inflated root is added to
     * parent only when attachToParent is true.
     */
    @NonNull
    public static ContactCentreBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContactCentreBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent,
                                               @Nullable Object component) {
        // inflateInternal builds whichever binding is registered for LayoutIds.contactCentre. The
        // cast succeeds only if that binding is a ContactCentreBinding; otherwise a
        // ClassCastException is thrown here.
        return (ContactCentreBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.contactCentre, parent, attachToParent, component);
    }

    public abstract void setFeatureFlags(@Nullable FeatureModel featureFlags);

    public abstract void setContactCentre(@Nullable ContactCentre.FeatureClickHandler contactCentre);
}
