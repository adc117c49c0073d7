/*
 * Abstract data-binding holder for an action card layout that keeps final references to eleven
 * views and declares three bindable variables: a label string, a click listener and an
 * AccountItem. A concrete subclass supplies the views through the constructor and implements the
 * three setters, storing each value in its protected field and refreshing the views. Callers reach
 * the views directly through the public fields. No inflate helper is declared here, so instances
 * are made through a concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import accounts.AccountItem;

@SuppressWarnings("unchecked")
public abstract class ActionCardBinding extends ViewDataBinding {
    @NonNull
    public final View overlayView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final MaterialButton actionButton;
    /**
     * Backing fields for the three variables below. They stay null until a setter runs, and every
     * setter accepts null.
     */
    protected String label;
    protected View.OnClickListener clickListener;
    protected AccountItem item;

    protected ActionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                View overlayView, ConstraintLayout contentLayout, TextView titleText,
                                TextView subtitleText, TextView detailText, LinearLayout actionsLayout,
                                AppCompatImageView iconImage, CardView cardView, FrameLayout bannerContainer,
                                TextView badgeText, MaterialButton actionButton) {
        // The superclass keeps the binding component and root view, and sizes its table of
        // observed fields from _localFieldCount. A subclass must therefore pass the number of
        // observable slots it registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.overlayView = overlayView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.actionsLayout = actionsLayout;
        this.iconImage = iconImage;
        this.cardView = cardView;
        this.bannerContainer = bannerContainer;
        this.badgeText = badgeText;
        this.actionButton = actionButton;
    }

    public abstract void setLabel(@Nullable String label);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setItem(@Nullable AccountItem item);
}
