/*
 * Abstract data-binding type for the LayoutIds.content layout: six views are exposed as public
 * final fields, and a FeatureModel view model and FeatureVisitor presenter are held for concrete
 * subclasses to bind through the two abstract setters. Both inflate methods end in
 * ViewDataBinding.inflateInternal with that layout id, which returns the binding built for the
 * layout, cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.features.FeatureVisitor;
import nz.co.dorrifen.one.features.FeatureModel;
import app.resources.LayoutIds;

public abstract class ContentBinding extends ViewDataBinding {
    public final View divider;
    public final View header;
    public final ImageView actionIcon;
    public final ConstraintLayout container;
    public final ImageView titleIcon;
    public final TextView titleText;
    protected FeatureModel viewModel;
    protected FeatureVisitor presenter;

    protected ContentBinding(Object bindingComponent, View root, int localFieldCount,
            View header, View divider, TextView titleText, ImageView titleIcon, ConstraintLayout container,
            ImageView actionIcon) {
        // localFieldCount sizes the base class's table of observed fields; the views are then
        // stored exactly as given, without checks.
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.divider = divider;
        this.titleText = titleText;
        this.titleIcon = titleIcon;
        this.container = container;
        this.actionIcon = actionIcon;
    }

    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the data-binding default component, which is null unless one was set
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.content, root, attachToRoot,
                component);
    }

    public abstract void setViewModel(FeatureModel viewModel);

    public abstract void setPresenter(FeatureVisitor presenter);
}
