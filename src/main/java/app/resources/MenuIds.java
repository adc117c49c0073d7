/*
 * Holds menu resource IDs as mutable static ints: four are read from R.menu, six are fixed
 * literals.
 */
package app.resources;

// The menu resource IDs.
public final class MenuIds {
	// accounts: quick access
	public static int quick_access = nz.co.dorrifen.one.R.menu.quick_access;


	// shell
	public static int bottomNav = nz.co.dorrifen.one.R.menu.bottom_nav;
	public static int bottomNavWithTransfersHub = nz.co.dorrifen.one.R.menu.bottom_nav_with_transfers_hub;
	public static int containerMenu = nz.co.dorrifen.one.R.menu.container_menu;
	/**
	 * menuIdA to menuIdF are consecutive literals that must match the built menu IDs.
	 */
	public static int menuIdA = 2131623936;
	public static int menuIdB = 2131623937;
	public static int menuIdC = 2131623938;
	public static int menuIdD = 2131623939;
	public static int menuIdE = 2131623940;
	public static int menuIdF = 2131623941;
}
