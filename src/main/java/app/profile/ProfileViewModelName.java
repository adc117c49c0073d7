/*
 * Holds the fully qualified class-name string that the profile key provider returns.
 */
package app.profile;

public final class ProfileViewModelName {

    public static String getProfileViewModelName() {
        return "nz.co.dorrifen.one.feature.profile.internal.ProfileViewModel";
    }

}
