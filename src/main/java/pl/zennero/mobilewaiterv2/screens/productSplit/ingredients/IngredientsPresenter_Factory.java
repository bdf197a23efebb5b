/*
 * Builds an IngredientsPresenter on each get, taking a Bus and a Messenger from their providers
 * every time; create only wraps the two providers in a new factory.
 */
package pl.zennero.mobilewaiterv2.screens.productSplit.ingredients;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.zennero.messenger.messages.Messenger;

public final class IngredientsPresenter_Factory implements Factory<IngredientsPresenter> {
  private final Provider<Bus> busProvider;

  private final Provider<Messenger> messengerProvider;

  public IngredientsPresenter_Factory(Provider<Bus> busProvider, Provider<Messenger> messengerProvider) {
    this.busProvider = busProvider;
    this.messengerProvider = messengerProvider;
  }

  @Override
  public IngredientsPresenter get() {
    // Nothing is cached here, so each call yields a separate presenter with its own price total
    // and current product.
    return new IngredientsPresenter(busProvider.get(), messengerProvider.get());
  }

  public static Factory<IngredientsPresenter> create(Provider<Bus> busProvider, Provider<Messenger> messengerProvider) {
    return new IngredientsPresenter_Factory(busProvider, messengerProvider);
  }
}
