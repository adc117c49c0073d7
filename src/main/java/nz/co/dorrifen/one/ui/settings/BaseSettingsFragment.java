package nz.co.dorrifen.one.ui.settings;

import nz.co.dorrifen.one.ui.base.BaseViewFragment;
import nz.co.dorrifen.one.ui.common.ContainerCallbacks;

/**
 * A settings screen: a toolbar screen shown in its container, whose callbacks open the next one.
 */
public abstract class BaseSettingsFragment<C extends ContainerCallbacks> extends BaseViewFragment<C> {
}
