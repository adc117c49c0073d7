/*
 * Holds string resource ids in mutable static int fields: eleven hard-coded integers in two
 * consecutive runs, followed by ids read from the generated R class.
 */
package app.resources.ids;

import nz.co.dorrifen.one.R;

public final class StringIds {
        
    /**
     * stringIdA to stringIdE rise by one each, from 2131886469 to 2131886473.
     */
    public static int stringIdA = 2131886469;
    public static int stringIdB = 2131886470;
    public static int stringIdC = 2131886471;
    public static int stringIdD = 2131886472;
    public static int stringIdE = 2131886473;
    
    /**
     * stringIdF starts 16 above stringIdE, and F through K then rise by one each, from 2131886489
     * to 2131886494.
     */
    public static int stringIdF = 2131886489;
    public static int stringIdG = 2131886490;
    public static int stringIdH = 2131886491;
    
    public static int stringIdI = 2131886492;
    public static int stringIdJ = 2131886493;
    public static int stringIdK = 2131886494;

    /**
     * From here on, ids are read from the generated R class rather than written as literals.
     */
    public static int cd_connecting = R.string.cd_connecting;
    public static int toggleStatusOn = R.string.toggle_status_on;
    public static int toggleStatusOff = R.string.toggle_status_off;
    public static int currentBalanceLabel = R.string.current_balance_label;
    public static int currentBalanceDescription = R.string.current_balance_description;
    public static int availableBalanceLabel = R.string.available_balance_label;
    public static int availableBalanceDescription = R.string.available_balance_description;
    public static int navigationIconDescription = R.string.navigation_icon_description;
    public static int bannerIconDescription = R.string.banner_icon_description;
}
