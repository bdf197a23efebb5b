/*
 * Sets the presenter field of an OrderDetailsFragment from a provider, taking one value for each
 * injectMembers call; create and the constructor only store the provider.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailsFragment_MembersInjector
    implements MembersInjector<OrderDetailsFragment> {
  private final Provider<OrderDetailsPresenter> presenterProvider;

  public OrderDetailsFragment_MembersInjector(
      Provider<OrderDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderDetailsFragment> create(
      Provider<OrderDetailsPresenter> presenterProvider) {
    return new OrderDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, which is why presenter is package-private and this class sits in
   * the fragment's package.
   */
  public static void injectPresenter(
      OrderDetailsFragment instance, OrderDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
