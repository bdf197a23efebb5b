/*
 * Supplies ApiConnector instances for injection through one shared factory object whose get builds
 * a new ApiConnector on each call.
 */
package pl.zennero.general.dataControl;

import dagger.internal.Factory;

public final class ApiConnector_Factory implements Factory<ApiConnector> {
  private static final ApiConnector_Factory INSTANCE = new ApiConnector_Factory();

  @Override
  public ApiConnector get() {
    return new ApiConnector();
  }

  public static Factory<ApiConnector> create() {
    return INSTANCE;
  }
}
