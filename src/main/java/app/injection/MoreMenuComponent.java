/*
 * Injection entry point that HiltMoreMenuFragmentBase reaches by casting its generated component.
 */
package app.injection;

import nz.co.dorrifen.one.bottomtab.more.MoreMenuFragment;

public interface MoreMenuComponent {
    void injectMoreMenuFragment(MoreMenuFragment moreMenuFragment);
}
