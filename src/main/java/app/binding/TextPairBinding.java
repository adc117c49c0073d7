/*
 * Declares a binding with an icon and three text views. It has five bindable inputs (visibility,
 * title, subtitle, click listener and an observable account item), which subclasses store and
 * apply through the abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import accountpicker.AccountItem2;

public abstract class TextPairBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView footerView;
    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    protected Boolean visible;
    protected String titleText;
    protected String subtitleText;
    protected View.OnClickListener onClickListener;
    /**
     * An ObservableField, so the account item inside can change without calling setImageResource
     * again.
     */
    protected ObservableField<AccountItem2> imageResource;

    protected TextPairBinding(final Object bindingComponent, final View view, final int localFieldCount, final ImageView iconView, final TextView titleView, final TextView subtitleView, final TextView footerView) {
        super(bindingComponent, view, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    public abstract void setOnClickListener(final View.OnClickListener onClickListener);

    public abstract void setVisible(final Boolean visible);

    public abstract void setImageResource(final ObservableField<AccountItem2> imageResource);

    public abstract void setTitleText(final String titleText);

    public abstract void setSubtitleText(final String subtitleText);
}
