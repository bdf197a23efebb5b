/*
 * Builds ProductFragmentPresenter instances for injection from a Bus provider and a Messenger
 * provider. create only wraps the two providers in a new factory, and get builds the presenter
 * from them.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder.product;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.zennero.messenger.messages.Messenger;

public final class ProductFragmentPresenter_Factory implements Factory<ProductFragmentPresenter> {
  private final Provider<Bus> busProvider;

  private final Provider<Messenger> messangerProvider;

  public ProductFragmentPresenter_Factory(
      Provider<Bus> busProvider, Provider<Messenger> messangerProvider) {
    this.busProvider = busProvider;
    this.messangerProvider = messangerProvider;
  }

  @Override
  public ProductFragmentPresenter get() {
    // Both providers are read on every get call, and each call constructs a new presenter from
    // their current results.
    return new ProductFragmentPresenter(busProvider.get(), messangerProvider.get());
  }

  public static Factory<ProductFragmentPresenter> create(
      Provider<Bus> busProvider, Provider<Messenger> messangerProvider) {
    return new ProductFragmentPresenter_Factory(busProvider, messangerProvider);
  }
}
