/*
 * Declares the binding type for the card-item layout, exposing one view as root and holding a
 * card-item view model that subclasses set through setViewModel. inflate uses the default binding
 * component and casts the binding created for LayoutIds.cardItem to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import app.cards.CardItemViewModel;

public abstract class SimpleViewModelBinding extends ViewDataBinding {
    public final View root;
    protected CardItemViewModel viewModel;

    protected SimpleViewModelBinding(final Object bindingComponent, final View view, final int localFieldCount, final View root) {
        super(bindingComponent, view, localFieldCount);
        this.root = root;
    }

    public static SimpleViewModelBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        return inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SimpleViewModelBinding inflateInternal(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final Object bindingComponent) {
        // The cast fails with ClassCastException if the layout's binding is not a subclass of this
        // type.
        return (SimpleViewModelBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.cardItem, viewGroup, attachToParent, bindingComponent);
    }

    public abstract void setViewModel(final CardItemViewModel viewModel);
}
