package nz.co.dorrifen.one.ui.walkthrough;

/**
 * Why the walkthrough or what's new is shown: the first start after install, the first start
 * after an upgrade, from the menu, or from the Moven upgrade prompt.
 */
public enum WalkthroughSource {
    FRESH_INSTALL,
    UPGRADE,
    MENU,
    MOVEN_UPGRADE
}
