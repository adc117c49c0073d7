/*
 * HiltBaseActivity casts its generated component to this and injects a BaseActivity once.
 */
package nz.co.dorrifen.one.ui.base;

public interface ActivityInjector {
    void inject(BaseActivity baseActivity);

}
