/*
 * A settings screen that shows whether quick transfers are on. It reads the flag from the app's
 * global state once, when the view is built. The title, layout and back stack name come from the
 * overrides that the base settings fragment asks for.
 */
package app.pin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.resources.ResourceIds;
import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.ui.common.ContainerCallbacks;
import nz.co.dorrifen.one.ui.settings.BaseSettingsFragment;

/**
 * Quick transfer settings: whether quick transfer is on for this device. It is set up with a PIN.
 */
public class QuickTransfersFragment extends BaseSettingsFragment<ContainerCallbacks> {

    public static QuickTransfersFragment newInstance() {
        return new QuickTransfersFragment();
    }

    @Override
    public String getBackStackRef() {
        // A fixed name for this screen, returned to the base settings fragment.
        return "SETTINGS_QUICK_TRANSFERS";
    }

    @Override
    protected String getTitle() {
        return getString(ResourceIds.quickTransfersTitle);
    }

    @Override
    protected int layoutResId() {
        return R.layout.quick_transfers_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The flag is read only here, so a change made while the screen is open shows only after
        // the view is built again. When transfers are enabled the text is ResourceIds.darkLabel,
        // otherwise it is ResourceIds.lightLabel.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.quick_transfers_state)).setText(
                App.getInstance().getAppState().isTransfersEnabled() ? ResourceIds.darkLabel : ResourceIds.lightLabel);
    }
}
