/*
 * Inflates a horizontal layout with an icon and a message text, configured from XML attributes:
 * the icon is hidden when none is given, and the text takes a styled appearance with a default
 * fallback. The setText overloads then change only the message.
 */
package nz.co.dorrifen.one.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.welveza.android.widget.LinearLayout;
import com.welveza.android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ResourceIdsExtra;
import app.resources.StyleableRes;
import app.resources.ViewIds;

public class ErrorMessageWidget extends LinearLayout {
    private TextView messageText;

    public ErrorMessageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Zero style arguments mean only the XML attributes and the theme supply values.
        init(context, attrs, 0, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        View.inflate(context, LayoutIds.errorMessageWidget, this);
        setOrientation(HORIZONTAL);

        messageText = (TextView)findViewById(ViewIds.errorMessageText);

        ImageView iconView = (ImageView)this.findViewById(ViewIds.errorMessageIcon);

        TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                StyleableRes.errorMessageAttrs,
                defStyleAttr, defStyleRes);
        final Drawable logo = a.getDrawable(StyleableRes.errorMessageIcon);
        if (logo != null) {
            iconView.setImageDrawable(logo);
        } else {
            // Without an icon attribute, GONE removes the icon from the layout so the text takes
            // its space.
            iconView.setVisibility(GONE);
        }

        messageText.setTextAppearance(getContext(),
                a.getResourceId(StyleableRes.errorMessageTextAppearance, ResourceIdsExtra.errorMessageTextStyle));
        a.recycle();
    }

    public void setText(int stringId) {
        messageText.setText(getResources().getString(stringId));
    }

    public void setText(CharSequence text) {
        messageText.setText(text);
    }
}
