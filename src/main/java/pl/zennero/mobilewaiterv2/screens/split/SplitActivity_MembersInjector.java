/*
 * Sets the bus field of a SplitActivity from a provider; create and the constructor only store the
 * provider, and the value is fetched when injectMembers runs.
 */
package pl.zennero.mobilewaiterv2.screens.split;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplitActivity_MembersInjector
    implements MembersInjector<SplitActivity> {
  private final Provider<Bus> busProvider;

  public SplitActivity_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<SplitActivity> create(
      Provider<Bus> busProvider) {
    return new SplitActivity_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(SplitActivity instance) {
    // get() is called on every injection, so whether activities share one bus depends on how the
    // provider is scoped.
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(SplitActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
