/*
 * Fills the two injected fields of SynchronizeService. It holds a SharedPreferences provider and a
 * Bus provider. On each injectMembers call it takes one fresh value from each provider and assigns
 * it. The static setters write the package-private fields directly, which only works because they
 * share a package.
 */
package pl.zennero.mobilewaiterv2.synchronization;

import android.content.SharedPreferences;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SynchronizeService_MembersInjector
    implements MembersInjector<SynchronizeService> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Bus> busProvider;

  /**
   * Stores the providers only; nothing is resolved until injectMembers runs.
   */
  public SynchronizeService_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Bus> busProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<SynchronizeService> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Bus> busProvider) {
    return new SynchronizeService_MembersInjector(sharedPreferencesProvider, busProvider);
  }

  @Override
  public void injectMembers(SynchronizeService instance) {
    // get() is called once per injection, so whether instances are shared depends on the
    // providers' scope.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectSharedPreferences(SynchronizeService instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectBus(SynchronizeService instance, Bus bus) {
    instance.bus = bus;
  }
}
