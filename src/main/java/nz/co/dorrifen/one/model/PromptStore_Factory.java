/*
 * Supplies PromptStore instances. create returns one shared factory, held by a nested class that
 * initialises on first use. Each get or newInstance call builds a new PromptStore.
 */
package nz.co.dorrifen.one.model;

import provider.ViewModelKeySource;

public final class PromptStore_Factory implements ViewModelKeySource {
  @Override
  public PromptStore get() {
    return newInstance();
  }

  public static PromptStore_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PromptStore newInstance() {
    return new PromptStore();
  }

  private static final class InstanceHolder {
    private static final PromptStore_Factory INSTANCE = new PromptStore_Factory();
  }
}
