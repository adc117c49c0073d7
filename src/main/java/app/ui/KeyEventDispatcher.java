/*
 * Declares one method that takes an Android KeyEvent and returns a boolean.
 */
package app.ui;

import android.view.KeyEvent;

public interface KeyEventDispatcher {

    boolean dispatchKeyEvent(KeyEvent event);
}
