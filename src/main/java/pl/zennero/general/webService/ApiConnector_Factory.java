/*
 * Dagger factory for ApiConnector. Each get call builds a new instance from whatever
 * SharedPreferences the provider returns at that moment, and create just wraps a provider in a
 * factory.
 */
package pl.zennero.general.webService;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiConnector_Factory implements Factory<ApiConnector> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public ApiConnector_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public ApiConnector get() {
        return new ApiConnector(sharedPreferencesProvider.get());
    }

    public static Factory<ApiConnector> create(Provider<SharedPreferences> sharedPreferencesProvider) {
        return new ApiConnector_Factory(sharedPreferencesProvider);
    }
}
