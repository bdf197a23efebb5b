/*
 * Fills SplitProductActivity's package-visible bus field with a Bus taken from a Provider. Each
 * injectMembers call asks the provider once, and the static injectBus lets a caller set the field
 * directly.
 */
package pl.zennero.mobilewaiterv2.screens.productSplit;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplitProductActivity_MembersInjector implements MembersInjector<SplitProductActivity> {
  private final Provider<Bus> busProvider;

  public SplitProductActivity_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<SplitProductActivity> create(Provider<Bus> busProvider) {
    return new SplitProductActivity_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(SplitProductActivity instance) {
    // Whether the same Bus instance is shared with other objects depends only on what the provider
    // returns on each get().
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(SplitProductActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
