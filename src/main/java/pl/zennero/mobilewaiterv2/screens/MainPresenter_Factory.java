/*
 * Builds a new MainPresenter on every get call, passing the bus and shared preferences taken from
 * the two providers at that moment.
 */
package pl.zennero.mobilewaiterv2.screens;

import android.content.SharedPreferences;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final Provider<Bus> busProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public MainPresenter_Factory(
            Provider<Bus> busProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.busProvider = busProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public MainPresenter get() {
        return new MainPresenter(busProvider.get(), sharedPreferencesProvider.get());
    }

    /**
     * Wraps the two providers without calling them; their values are only fetched in get.
     */
    public static Factory<MainPresenter> create(
            Provider<Bus> busProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new MainPresenter_Factory(busProvider, sharedPreferencesProvider);
    }
}
