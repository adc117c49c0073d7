/*
 * Defines the quick-access tabs, each pairing a title string resource, an icon drawable resource
 * and the QuickAccessScreen subclass that shows it. CARDS, TIMELINE and PAYEES all use TabScreen
 * and differ only in the Bundle that createArguments builds. That Bundle holds a title, a body
 * text, a parcelable navigation destination and a button label. ACCOUNTS and PAY_TRANSFER have no
 * case in the switch, so they get null.
 */
package nz.co.dorrifen.one.ui.quickaccess;

import android.os.Bundle;

import app.resources.DrawableRes;
import app.resources.ResourceIds;

import banking.navigation.NavDestination2;

import nz.co.dorrifen.one.ui.quickaccess.screens.AccountsScreen;
import nz.co.dorrifen.one.ui.quickaccess.screens.QuickAccessScreen;
import nz.co.dorrifen.one.ui.quickaccess.screens.QuickAccessScreen2;
import nz.co.dorrifen.one.ui.quickaccess.screens.TabScreen;

public enum QuickAccessTab {
    ACCOUNTS(
        ResourceIds.accountsTitle, 
        DrawableRes.accountsIcon,
        AccountsScreen.class
    ),
    PAY_TRANSFER(
        ResourceIds.payTransferTitle, 
        DrawableRes.payTransferIcon,
        QuickAccessScreen2.class
    ),
    
    CARDS(
        ResourceIds.cardsTitle,
        DrawableRes.cardsIcon,
        TabScreen.class
    ),
    TIMELINE(
            ResourceIds.timelineTitle,
            DrawableRes.timelineIcon,
            TabScreen.class
    ),
    PAYEES(
        ResourceIds.payeesTitle,
        DrawableRes.payeesIcon,
        TabScreen.class
    );


    public final int titleResId;
    public final int iconResId;
    /**
     * Bounded to QuickAccessScreen so that any tab's class can be shown as a quick-access screen.
     */
    public final Class<? extends QuickAccessScreen> screenClass;

    QuickAccessTab(int titleResId, int iconResId, Class<? extends QuickAccessScreen> screenClass) {
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.screenClass = screenClass;
    }
    
    /**
     * Every tab that has a case writes the same four keys: arg_title, arg_text, arg_destination
     * and arg_button_text. Only the text resources and the destination differ between tabs, and
     * all of them share tabButtonText.
     */
    public Bundle createArguments() {
        switch (this) {
            case CARDS: {
                // The capacity of 4 matches the four entries put below.
                Bundle args = new Bundle(4);
                args.putInt("arg_title", ResourceIds.cardsTitle);
                args.putInt("arg_text", ResourceIds.cardsText);
                args.putParcelable("arg_destination", NavDestination2.Cards.INSTANCE);
                args.putInt("arg_button_text", ResourceIds.tabButtonText);
                return args;
            }

            case TIMELINE: {
                Bundle args = new Bundle(4);
                args.putInt("arg_title", ResourceIds.timelineTitle);
                args.putInt("arg_text", ResourceIds.timelineText);
                args.putParcelable("arg_destination", NavDestination2.Timeline.INSTANCE);
                args.putInt("arg_button_text", ResourceIds.tabButtonText);
                return args;
            }
            case PAYEES: {
                Bundle args = new Bundle(4);
                args.putInt("arg_title", ResourceIds.payeesTitle);
                args.putInt("arg_text", ResourceIds.payeesText);
                // Payees is built fresh on each call, while Cards and Timeline pass their shared
                // INSTANCE objects.
                args.putParcelable("arg_destination", new NavDestination2.Payees());
                args.putInt("arg_button_text", ResourceIds.tabButtonText);
                return args;
            }

        }
        // Reached for ACCOUNTS and PAY_TRANSFER, so callers must handle a null Bundle.
        return null;
    }
}
