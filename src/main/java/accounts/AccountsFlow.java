package accounts;

import android.os.Bundle;

/**
 * The walkthrough's account restore: its host goes on with the setup once the accounts are back.
 */
public interface AccountsFlow {

    interface Listener {
        void onRestoreComplete(Bundle metadata);
    }
}
