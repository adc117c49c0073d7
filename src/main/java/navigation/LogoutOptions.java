package navigation;

import app.ui.LogoutInfo;

/**
 * Another name for {@link LogoutInfo}: a message and whether it is shown.
 */
public class LogoutOptions extends LogoutInfo {

    public LogoutOptions(String message, boolean showMessage) {
        super(message, showMessage);
    }
}
