package nz.co.dorrifen.one.ui.login.setnewpassword;

/**
 * Receives a SetNewPasswordFragment whose injected fields are to be set.
 */
public interface SetNewPasswordFragmentInjector {
    void inject(SetNewPasswordFragment fragment);
}
