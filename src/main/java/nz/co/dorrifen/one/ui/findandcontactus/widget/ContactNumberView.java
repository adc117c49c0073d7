/*
 * A tappable panel showing a contact title, phone number and optional detail line, filled from XML
 * attributes or from code. The base class constructor runs injection first. Then initialize
 * inflates the layout, reads the styled attributes and passes them to setContactDetails, which
 * fills the texts and installs a click handler that dials the number and records an analytics
 * event.
 */
package nz.co.dorrifen.one.ui.findandcontactus.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import analytics.AnalyticsEvent;
import analytics.AnalyticsScreen;
import analytics.AnalyticsTracker;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StyleableRes;
import app.resources.ViewIds;
import util.PhoneUtils;
import utils.ViewUtils;

public class ContactNumberView extends ContactNumberViewBase
{
    /**
     * Package-visible so the members injector can assign it; it has no initializer, so a value set
     * during the base constructor is kept.
     */
    AnalyticsTracker analyticsTracker;
    private TextView titleView;
    private TextView numberView;
    private TextView detailView;

    public ContactNumberView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initialize(attrs, 0, 0);
    }

    private void initialize(AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // the findViewById calls below can find them.
        inflater.inflate(LayoutIds.view_contact_number, this, true);

        setBackgroundResource(DrawableRes.bg_contact_number);

        titleView = (TextView) findViewById(ViewIds.contact_title);
        numberView = (TextView) findViewById(ViewIds.contact_number);
        detailView = (TextView) findViewById(ViewIds.contact_detail);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableRes.ContactNumberView, defStyleAttr, defStyleRes);

        CharSequence title = ta.getText(StyleableRes.ContactNumberView_title);
        CharSequence number = ta.getText(StyleableRes.ContactNumberView_number);
        CharSequence detail = ta.getText(StyleableRes.ContactNumberView_detail);
        CharSequence eventName = ta.getText(StyleableRes.ContactNumberView_eventName);

        setContactDetails(title, number, detail, eventName);

        // Released only after all four values are read, since a recycled TypedArray must not be
        // used.
        ta.recycle();
    }

    public void setContactDetails(final CharSequence title, final CharSequence number, final CharSequence detail, final CharSequence eventName)
    {
        titleView.setText(title);
        numberView.setText(number);
        detailView.setText(detail);

        // Checked on the view's text rather than on the argument, so a null detail also leaves the
        // row empty and hides it.
        detailView.setVisibility(detailView.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);

        // Tapping the view calls the number and records the event
        setOnClickListener(new ViewUtils.ViewClickListener()
        {
            @Override
            public void onViewClick(View v)
            {
                // number and eventName are read only at tap time, so both must be non-null by then
                // or toString fails; each call to setContactDetails replaces the previous
                // listener.
                PhoneUtils.call(getContext(), number.toString());

                analyticsTracker.trackEvent(new AnalyticsEvent.Action(eventName.toString()), new AnalyticsScreen("phone-us"), null);
            }
        });
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams()
    {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
