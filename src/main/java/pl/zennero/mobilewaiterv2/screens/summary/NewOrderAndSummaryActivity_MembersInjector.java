/*
 * Fills the bus field of a NewOrderAndSummaryActivity from a bus provider; the constructor and
 * create only keep the provider, and a bus is fetched each time injectMembers runs.
 */
package pl.zennero.mobilewaiterv2.screens.summary;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewOrderAndSummaryActivity_MembersInjector
    implements MembersInjector<NewOrderAndSummaryActivity> {
  private final Provider<Bus> busProvider;

  public NewOrderAndSummaryActivity_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<NewOrderAndSummaryActivity> create(
      Provider<Bus> busProvider) {
    return new NewOrderAndSummaryActivity_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(NewOrderAndSummaryActivity instance) {
    injectBus(instance, busProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; it writes the field directly and
   * accepts whatever bus it is given, null included.
   */
  public static void injectBus(NewOrderAndSummaryActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
