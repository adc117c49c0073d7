/*
 * Declares the typed binding for one card list item: a root view, an included digital-item binding
 * and an abstract setter for the item's view model. The static methods inflate the card_item
 * layout and cast the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.cards.CardItemViewModel;
import app.resources.LayoutIds;

/**
 * A type-safe wrapper around [ViewDataBinding] for a card list item.
 */
public abstract class CardItemBinding extends ViewDataBinding {
    /**
     * Holds the item last set by setCardItem; it may be null.
     */
    @Nullable
    protected CardItemViewModel mViewModel;

    @NonNull
    public final View rootView;

    @NonNull
    public final ConditionalVisibilityBinding digitalItem;

    /**
     * Stores the root view and the included digital-item binding after passing the common
     * arguments to ViewDataBinding.
     */
    protected CardItemBinding(@Nullable Object _dataBindingComponent, @NonNull View _root, int _localFieldCount,
            @NonNull View rootView, @NonNull ConditionalVisibilityBinding digitalItem) {
        super(_dataBindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.digitalItem = digitalItem;
    }

    /**
     * The implementing class also uses this item as the visibility model of the included digital
     * item.
     */
    public abstract void setCardItem(@Nullable CardItemViewModel cardItem);

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object dataBindingComponent) {
        // The cast relies on the card_item layout producing a CardItemBinding subclass.
        return (CardItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.card_item,
                parent, attachToParent, dataBindingComponent);
    }
}
