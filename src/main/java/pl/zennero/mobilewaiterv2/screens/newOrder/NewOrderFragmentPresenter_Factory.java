/*
 * Builds NewOrderFragmentPresenter instances for injection: each get call constructs a new
 * presenter with whatever Messenger the provider returns at that moment, and create wraps a
 * provider in such a factory.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.zennero.messenger.messages.Messenger;

public final class NewOrderFragmentPresenter_Factory implements Factory<NewOrderFragmentPresenter> {
  private final Provider<Messenger> messengerProvider;

  public NewOrderFragmentPresenter_Factory(Provider<Messenger> messengerProvider) {
    this.messengerProvider = messengerProvider;
  }

  @Override
  public NewOrderFragmentPresenter get() {  
    return new NewOrderFragmentPresenter(messengerProvider.get());
  }

  public static Factory<NewOrderFragmentPresenter> create(Provider<Messenger> messengerProvider) {  
    return new NewOrderFragmentPresenter_Factory(messengerProvider);
  }
}
