/*
 * Builds a new ProductGroupFragmentPresenter on every get, passing the bus the provider supplies
 * at that moment; create only wraps the provider.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder.productGroup;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductGroupFragmentPresenter_Factory implements Factory<ProductGroupFragmentPresenter> {
  private final Provider<Bus> busProvider;

  public ProductGroupFragmentPresenter_Factory(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public ProductGroupFragmentPresenter get() {
    return new ProductGroupFragmentPresenter(busProvider.get());
  }

  public static Factory<ProductGroupFragmentPresenter> create(Provider<Bus> busProvider) {
    return new ProductGroupFragmentPresenter_Factory(busProvider);
  }
}
