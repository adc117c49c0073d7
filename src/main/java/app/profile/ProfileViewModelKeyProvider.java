package app.profile;

import provider.ViewModelKeySource;
import dagger.internal.Preconditions;

public final class ProfileViewModelKeyProvider implements ViewModelKeySource {

    // The profile view model's key is its class name
    public static String getProfileViewModelKey() {
        // The key is this class name, passed through Preconditions.checkNotNullFromProvides before
        // being returned.
        return Preconditions.checkNotNullFromProvides(
                ProfileViewModelName.getProfileViewModelName());
    }

    @Override
    public String get() {
        return getProfileViewModelKey();
    }
}
