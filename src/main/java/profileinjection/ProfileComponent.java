package profileinjection;

import nz.co.dorrifen.one.feature.profile.ProfileFragment;

/**
 * inject() in HiltProfileFragment casts the generated component to this type.
 */
public interface ProfileComponent {
    void injectProfileFragment(ProfileFragment profileFragment);
}
