// Stand-in bank server: the one list of route areas; each area adds its own class here.
package nz.co.dorrifen.standin;

import java.util.List;
import nz.co.dorrifen.standin.areas.AccountsRoutes;
import nz.co.dorrifen.standin.areas.ActionCardsRoutes;
import nz.co.dorrifen.standin.areas.AnalyticsRoutes;
import nz.co.dorrifen.standin.areas.BehaviourRoutes;
import nz.co.dorrifen.standin.areas.CardRoutes;
import nz.co.dorrifen.standin.areas.LoginRoutes;
import nz.co.dorrifen.standin.areas.MobileFirst;
import nz.co.dorrifen.standin.areas.MoreRoutes;
import nz.co.dorrifen.standin.areas.MoneyRoutes;
import nz.co.dorrifen.standin.areas.PayeeRoutes;
import nz.co.dorrifen.standin.areas.StartRoutes;
import nz.co.dorrifen.standin.areas.WebRoutes;

public final class Areas {

    public static final List<Area> ALL = List.of(
            new AnalyticsRoutes(),
            new MobileFirst(),
            new PayeeRoutes(),
            new StartRoutes(),
            new CardRoutes(),
            new MoreRoutes(),
            new BehaviourRoutes(),
            new MoneyRoutes(),
            new AccountsRoutes(),
            new LoginRoutes(),
            new WebRoutes(),
            new ActionCardsRoutes()
    );

    private Areas() {
    }
}
