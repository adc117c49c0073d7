package splash;

import androidx.fragment.app.Fragment;

/**
 * The splash screen's fragment; while it is the first fragment shown, login screens hold back the
 * fingerprint prompt.
 */
public class SplashFragment extends Fragment {
}
