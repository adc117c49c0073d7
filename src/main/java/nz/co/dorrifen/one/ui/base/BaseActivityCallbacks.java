package nz.co.dorrifen.one.ui.base;

/**
 * The host's loading bar, as background work shows and hides it.
 */
public final class BaseActivityCallbacks {

    private BaseActivityCallbacks() {
    }

    public interface Callbacks {
        /**
         * Shows the loading bar, from any thread.
         */
        void showLoadingOnUiThread();

        /**
         * Hides the loading bar, from any thread.
         */
        void hideLoadingBar();
    }
}
