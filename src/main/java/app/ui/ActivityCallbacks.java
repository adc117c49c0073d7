package app.ui;

import nz.co.dorrifen.one.ui.base.ToolbarFragment;

/**
 * What screens ask of the host activity: its action bar and back handling (as a toolbar screen
 * needs them), popping the current screen, and the screens that follow a login.
 */
public interface ActivityCallbacks extends ToolbarFragment.ActivityCallbacks {

    void popFragmentBackStack();

    void goToHomeLogin();

    void showEnableFingerprint();
}
