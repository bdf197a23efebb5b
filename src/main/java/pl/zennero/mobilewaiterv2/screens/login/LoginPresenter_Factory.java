/*
 * Builds a LoginPresenter for injection. Each get call reads the shared preferences and the API
 * connector from their providers and constructs a new presenter from them, with no caching.
 */
package pl.zennero.mobilewaiterv2.screens.login;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.zennero.general.webService.ApiConnector;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ApiConnector> apiConnectorProvider;

  public LoginPresenter_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiConnector> apiConnectorProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.apiConnectorProvider = apiConnectorProvider;
  }

  @Override
  public LoginPresenter get() {
    return new LoginPresenter(sharedPreferencesProvider.get(), apiConnectorProvider.get());
  }

  /**
   * Static entry point that wraps the two providers. Nothing is read from them until get is
   * called.
   */
  public static Factory<LoginPresenter> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiConnector> apiConnectorProvider) {
    return new LoginPresenter_Factory(sharedPreferencesProvider, apiConnectorProvider);
  }
}
