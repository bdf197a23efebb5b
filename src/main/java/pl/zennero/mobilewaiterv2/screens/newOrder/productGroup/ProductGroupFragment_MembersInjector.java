/*
 * Fills a ProductGroupFragment's presenter and bus fields from two providers. injectMembers sets
 * the presenter first, then the bus, and the static injectors let each field be set on its own.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder.productGroup;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductGroupFragment_MembersInjector implements MembersInjector<ProductGroupFragment> {
  private final Provider<ProductGroupFragmentPresenter> presenterProvider;

  private final Provider<Bus> busProvider;

  public ProductGroupFragment_MembersInjector(
      Provider<ProductGroupFragmentPresenter> presenterProvider, Provider<Bus> busProvider) {
    this.presenterProvider = presenterProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<ProductGroupFragment> create(
      Provider<ProductGroupFragmentPresenter> presenterProvider, Provider<Bus> busProvider) {
    return new ProductGroupFragment_MembersInjector(presenterProvider, busProvider);
  }

  @Override
  public void injectMembers(ProductGroupFragment instance) {
    // Each call asks the providers again, so whether fragments share one presenter depends on how
    // that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectPresenter(ProductGroupFragment instance, ProductGroupFragmentPresenter presenter) {
    // Writes the field directly, so the fragment's presenter and bus fields must be visible from
    // this package.
    instance.presenter = presenter;
  }

  public static void injectBus(ProductGroupFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
