/*
 * Dagger factory that builds a new OrderDetailsPresenter on each get() call, passing it the Bus
 * taken from the provider at that moment.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderDetails;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailsPresenter_Factory implements Factory<OrderDetailsPresenter> {
  private final Provider<Bus> busProvider;

  public OrderDetailsPresenter_Factory(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public OrderDetailsPresenter get() {
    return new OrderDetailsPresenter(busProvider.get());
  }

  public static Factory<OrderDetailsPresenter> create(Provider<Bus> busProvider) {
    return new OrderDetailsPresenter_Factory(busProvider);
  }
}
