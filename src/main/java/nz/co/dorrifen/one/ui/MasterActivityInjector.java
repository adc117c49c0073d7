package nz.co.dorrifen.one.ui;

/**
 * MasterActivityBase casts the generated component to this type to inject MasterActivity.
 */
public interface MasterActivityInjector {
  void inject(MasterActivity masterActivity);
}
