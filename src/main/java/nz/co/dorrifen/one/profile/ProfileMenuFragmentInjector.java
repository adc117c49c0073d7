package nz.co.dorrifen.one.profile;

/**
 * Sets the profile menu's injected fields; the app's fragment component implements it.
 */
public interface ProfileMenuFragmentInjector {
    void inject(ProfileMenuFragment fragment);
}
