/*
 * Base for the quick transfer view. It creates its dependency component on first use and injects
 * the subclass fields from its constructor, so they are ready before QuickTransferOverview's own
 * constructor body runs.
 */
package nz.co.dorrifen.one.ui.quickaccess.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

abstract class QuickTransferOverviewBase extends LinearLayout implements GeneratedComponentManager {
    private ViewComponentManager componentManager;
    private boolean injected;

    QuickTransferOverviewBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    public final ViewComponentManager getComponentManager() {
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    protected void inject() {
        // The injected flag makes repeated calls do nothing; the cast means only a
        // QuickTransferOverview can use this base.
        if (!injected) {
            injected = true;
            ((QuickTransferOverviewComponent) generatedComponent()).injectQuickTransferOverview((QuickTransferOverview) Preconditions.checkNotNull(this));
        }
    }
}
