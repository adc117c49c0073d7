/*
 * Abstract Hilt view-level component type that also carries the injectors for the contact-number
 * and quick-transfer views, so a view's component can be cast to either.
 */
package nz.co.dorrifen.one;

import nz.co.dorrifen.one.ui.findandcontactus.widget.ContactNumberViewInjector;
import nz.co.dorrifen.one.ui.quickaccess.widget.QuickTransferOverviewComponent;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class DorrifenWidgetBase implements ViewComponent,
        GeneratedComponent,
        ContactNumberViewInjector,
        QuickTransferOverviewComponent,
        nz.co.dorrifen.one.ui.widget.j_2,
        nz.co.dorrifen.one.ui.widget.m_2,
        nz.co.dorrifen.one.ui.widget.o_2 {
}
