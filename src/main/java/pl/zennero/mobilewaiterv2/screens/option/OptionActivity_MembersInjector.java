/*
 * Sets OptionActivity's bus field from a Provider. injectMembers asks the provider for a value on
 * every call, so whether one Bus is shared depends on how that provider is scoped.
 */
package pl.zennero.mobilewaiterv2.screens.option;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OptionActivity_MembersInjector implements MembersInjector<OptionActivity> {
  private final Provider<Bus> busProvider;

  public OptionActivity_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<OptionActivity> create(Provider<Bus> busProvider) {
    return new OptionActivity_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(OptionActivity instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(OptionActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
