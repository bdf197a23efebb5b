/*
 * Creates AvailableIngredientsPresenter instances on each get(), each given the Bus from the
 * provider. create wraps a provider in a new factory.
 */
package pl.zennero.mobilewaiterv2.screens.productSplit.groups;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvailableIngredientsPresenter_Factory implements Factory<AvailableIngredientsPresenter> {
  private final Provider<Bus> busProvider;

  public AvailableIngredientsPresenter_Factory(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public AvailableIngredientsPresenter get() {
    // Nothing is cached, so every get() builds a new presenter and asks the provider for the Bus
    // again.
    return new AvailableIngredientsPresenter(busProvider.get());
  }

  public static Factory<AvailableIngredientsPresenter> create(Provider<Bus> busProvider) {
    return new AvailableIngredientsPresenter_Factory(busProvider);
  }
}
