/*
 * Sets the fragment's package-visible presenter field from a Provider. Each injectMembers call
 * takes one presenter from Provider.get and assigns it through injectPresenter. That method is
 * static, so a presenter can also be set on a fragment directly. Whether repeated calls share an
 * instance depends on the Provider.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderOptions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailsOptionsFragment_MembersInjector implements MembersInjector<OrderDetailsOptionsFragment> {
  private final Provider<OrderDetailOptionsFragmentPresenter> presenterProvider;

  public OrderDetailsOptionsFragment_MembersInjector(
      Provider<OrderDetailOptionsFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderDetailsOptionsFragment> create(
      Provider<OrderDetailOptionsFragmentPresenter> presenterProvider) {
    return new OrderDetailsOptionsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailsOptionsFragment instance) {
    // One Provider.get per injection, so each injected fragment receives whatever that call
    // returns.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(OrderDetailsOptionsFragment instance,
      OrderDetailOptionsFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
