/*
 * Fills MenuFragment's injected messenger and bus fields from two providers. On every call,
 * injectMembers asks each provider for a value and passes it to a static setter. Each setter
 * assigns the package-visible field directly, which is why those fields in MenuFragment are not
 * private.
 */
package pl.zennero.mobilewaiterv2.screens.menu;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.zennero.messenger.messages.Messenger;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<Messenger> messengerProvider;

  private final Provider<Bus> busProvider;

  public MenuFragment_MembersInjector(Provider<Messenger> messengerProvider,
      Provider<Bus> busProvider) {
    this.messengerProvider = messengerProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<MenuFragment> create(Provider<Messenger> messengerProvider,
      Provider<Bus> busProvider) {
    return new MenuFragment_MembersInjector(messengerProvider, busProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    // Neither setter reads the other field, so the Messenger-then-Bus order has no effect.
    injectMessenger(instance, messengerProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectMessenger(MenuFragment instance, Messenger messenger) {
    instance.messenger = messenger;
  }

  public static void injectBus(MenuFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
