package nz.co.dorrifen.one;

/**
 * HiltComponentApplication casts the singleton component to this type to inject App.
 */
public interface App_GeneratedInjector {
    void injectApp(App app);
}
