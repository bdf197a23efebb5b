/*
 * Fills MainActivity's injected fields from three providers, taking a fresh value from each
 * provider on every injectMembers call. The bus field is declared by the parent drawer activity,
 * so it is set through that class's injector. The presenter and preferences are assigned directly
 * through the static helpers, which can also be called on their own.
 */
package pl.zennero.mobilewaiterv2.screens;

import android.content.SharedPreferences;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.zennero.mobilewaiterv2.navigationDrawer.NavigationDrawerActivity_MembersInjector;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<Bus> busProvider;
    private final Provider<MainPresenter> mainPresenterProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public MainActivity_MembersInjector(
            Provider<Bus> busProvider,
            Provider<MainPresenter> mainPresenterProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        this.busProvider = busProvider;
        this.mainPresenterProvider = mainPresenterProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<MainActivity> create(
            Provider<Bus> busProvider,
            Provider<MainPresenter> mainPresenterProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new MainActivity_MembersInjector(
                busProvider, mainPresenterProvider, sharedPreferencesProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // The order follows the class hierarchy: the parent's field first, then this class's own
        // fields.
        NavigationDrawerActivity_MembersInjector.injectBus(instance, busProvider.get());
        injectMainPresenter(instance, mainPresenterProvider.get());
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
    }

    /**
     * Writes the package-visible field directly, which is why this class shares MainActivity's
     * package.
     */
    public static void injectMainPresenter(MainActivity instance, MainPresenter mainPresenter) {
        instance.mainPresenter = mainPresenter;
    }

    public static void injectSharedPreferences(
            MainActivity instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
