package injection;

import nz.co.dorrifen.one.ui.quickaccess.screens.QuickAccessScreen2;
import nz.co.dorrifen.one.ui.quickaccess.screens.TabScreen;

/**
 * The fragment component is cast to this type so the quick access screens' fields can be set.
 */
public interface QuickActionsComponent {

    void injectScreen(TabScreen screen);

    void injectQuickAccessScreen(QuickAccessScreen2 screen);
}
