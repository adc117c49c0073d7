/*
 * Abstract binding for a summary card. Six views are fixed at construction, and one
 * CardItemViewModel variable is supplied through setSummary, which a subclass implements to store
 * the value in the protected field and refresh the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cards.CardItemViewModel;

@SuppressWarnings("unchecked")
public abstract class SummaryCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView footerText;
    /**
     * Null until setSummary is called, and setSummary also accepts null.
     */
    protected CardItemViewModel summary;

    protected SummaryCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView iconImage, TextView titleText, TextView subtitleText,
                                 TextView detailText, LinearLayout container, TextView footerText) {
        // _localFieldCount is passed on unchanged and sizes the superclass's table of observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.container = container;
        this.footerText = footerText;
    }

    public abstract void setSummary(@Nullable CardItemViewModel summary);
}
