/*
 * Hilt-style base for ContactNumberView. It lazily creates a view component manager and, from its
 * own constructor, asks the generated component to inject the concrete view once. Because inject
 * runs during construction, subclass fields are filled before the subclass constructor body runs.
 */
package nz.co.dorrifen.one.ui.findandcontactus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class ContactNumberViewBase extends RelativeLayout implements GeneratedComponentManager
{
    private ViewComponentManager viewComponentManager;
    private boolean injected;

    ContactNumberViewBase(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        inject();
    }

    public final ViewComponentManager componentManager()
    {
        if (viewComponentManager == null)
        {
            viewComponentManager = createComponentManager();
        }

        return viewComponentManager;
    }

    protected ViewComponentManager createComponentManager()
    {
        return new ViewComponentManager(this, false);
    }

    protected void inject()
    {
        // The flag keeps a repeated call from injecting twice.
        if (!injected)
        {
            injected = true;
            ContactNumberViewInjector injector = ((ContactNumberViewInjector) generatedComponent());
            // The cast assumes the instance is a ContactNumberView; any other subclass would fail
            // here.
            ContactNumberView uiView = (ContactNumberView) UnsafeCasts.unsafeCast(this);

            injector.inject(uiView);
        }
    }

    /**
     * Returns the Hilt component used to inject this view.
     */
    @Override
    public final Object generatedComponent()
    {
        return this.componentManager().generatedComponent();
    }
}
