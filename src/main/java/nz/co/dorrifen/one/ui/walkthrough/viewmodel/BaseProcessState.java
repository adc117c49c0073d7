package nz.co.dorrifen.one.ui.walkthrough.viewmodel;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import nz.co.dorrifen.one.core.meltatec.MeltaTecPageName;
import nz.co.dorrifen.one.ui.quickaccess.screens.QuickAccountsSetupFragment;

/**
 * Where the walkthrough's setup is: its steps in order and the last one shown (none at first). It
 * is kept in the walkthrough's saved state.
 */
public class BaseProcessState implements Serializable {

    /**
     * A setup page, with the page name it reports.
     */
    public enum Step {
        QUICK_ACCOUNTS(MeltaTecPageName.WALKTHROUGH_SETUP_QUICK_ACCOUNTS);

        private final MeltaTecPageName pageName;

        Step(MeltaTecPageName pageName) {
            this.pageName = pageName;
        }

        public Fragment createFragment() {
            return new QuickAccountsSetupFragment();
        }
    }

    private int position = -1;

    public static BaseProcessState createInitial() {
        return new BaseProcessState();
    }

    public boolean hasNext() {
        return position + 1 < Step.values().length;
    }

    public Step next() {
        return Step.values()[++position];
    }

    public boolean hasPrevious() {
        return position > 0;
    }

    public Step previous() {
        return Step.values()[--position];
    }

    public boolean hasNextSetupStep() {
        return hasNext();
    }

    public Step nextSetupStep() {
        return next();
    }

    /**
     * The page name of the step that comes next, null when none does.
     */
    public MeltaTecPageName getPageName() {
        return hasNext() ? Step.values()[position + 1].pageName : null;
    }
}
