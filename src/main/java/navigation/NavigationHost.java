package navigation;

import nz.co.dorrifen.one.ui.walkthrough.viewmodel.BaseProcessState;

/**
 * Moves the walkthrough's setup between its steps: forward, back, from the start, or out.
 */
public interface NavigationHost {

    interface Listener {
        void onSetupStep(BaseProcessState state);

        void onUpdateStep(BaseProcessState state);

        /** Back: shows the step before, or cancels the setup at its first step. */
        void showProcessState(BaseProcessState state);

        void onReset();

        void onDismiss();

        void onCloseRequested();

        boolean dispatchAction(String tag, int callbackType);

        /** Tells the app the walkthrough is done (the CashNav link follows). */
        void postTrackingEvent();
    }
}
