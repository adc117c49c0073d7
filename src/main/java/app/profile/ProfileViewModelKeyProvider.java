package app.profile;

import provider.ViewModelKeySource;
import provision.ProvisionChecks;

public final class ProfileViewModelKeyProvider implements ViewModelKeySource {

    // The profile view model's key is its class name
    public static String getProfileViewModelKey() {
        // The key is this class name, passed through ProvisionChecks.checkProvided before being
        // returned.
        return ProvisionChecks.checkProvided(
                ProfileViewModelName.getProfileViewModelName());
    }
}
