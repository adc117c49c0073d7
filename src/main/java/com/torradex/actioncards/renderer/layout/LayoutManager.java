/*
 * Builds a full-size vertical LinearLayout and stacks component views into it, one per row, each
 * given a fresh view ID. A separate container view, at first a blank full-size View, is held
 * alongside and can be replaced through the setter, while the root layout cannot be swapped.
 */
package com.torradex.actioncards.renderer.layout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

public class LayoutManager {
    private android.view.View rootView;
    private final android.widget.LinearLayout rootLayout;

    public LayoutManager(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.rootLayout = new LinearLayout(context);
        this.rootLayout.setLayoutParams(params);
        this.rootLayout.setId( ViewCompat.generateViewId());
        this.rootLayout.setOrientation(LinearLayout.VERTICAL);
        this.rootView = new android.view.View(context);
        this.rootView.setLayoutParams(params);
        // A newly created View has no ID, so this check assigns one here.
        if (this.rootView.getId() == View.NO_ID) {
            this.rootView.setId(ViewCompat.generateViewId());
        }

    }

    public View getContainer() {
        return this.rootView;
    }

    public void setContainer(android.view.View value) {
        this.rootView = value;
    }

    public android.widget.LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    public void row(android.view.View component) {
        // Overwrites any ID the component already had.
        component.setId(ViewCompat.generateViewId());
        this.rootLayout.addView(component);
    }
}
