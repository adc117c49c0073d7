/*
 * HiltBaseFragment casts its generated component to this and injects a ContainerFragment once.
 */
package nz.co.dorrifen.one.ui.base;

public interface ContainerInjector {
    void inject(ContainerFragment containerFragment);
}
