package nz.co.dorrifen.one.ui.settings.managedevices;

/**
 * Members-injection entry point of the fragment component for ManageDevicesFragment.
 */
public interface ManageDevicesFragment_GeneratedInjector {
    void injectManageDevicesFragment(ManageDevicesFragment manageDevicesFragment);
}
