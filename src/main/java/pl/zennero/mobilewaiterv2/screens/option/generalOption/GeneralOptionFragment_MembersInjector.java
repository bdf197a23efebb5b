/*
 * Fills GeneralOptionFragment's presenter and messenger fields from their Providers.
 */
package pl.zennero.mobilewaiterv2.screens.option.generalOption;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.zennero.messenger.messages.Messenger;

public final class GeneralOptionFragment_MembersInjector implements MembersInjector<GeneralOptionFragment> {
  private final Provider<GeneralOptionPresenter> presenterProvider;
  private final Provider<Messenger> messengerProvider;

  public GeneralOptionFragment_MembersInjector(
      Provider<GeneralOptionPresenter> presenterProvider, Provider<Messenger> messengerProvider) {
    this.presenterProvider = presenterProvider;
    this.messengerProvider = messengerProvider;
  }

  public static MembersInjector<GeneralOptionFragment> create(
      Provider<GeneralOptionPresenter> presenterProvider, Provider<Messenger> messengerProvider) {
    return new GeneralOptionFragment_MembersInjector(presenterProvider, messengerProvider);
  }

  @Override
  public void injectMembers(GeneralOptionFragment instance) {
    // The presenter is set before the messenger. Each call fetches fresh values from both
    // providers. GeneralOptionPresenter is annotated @Singleton, so a component that honours that
    // scope returns the same presenter each time.
    injectPresenter(instance, presenterProvider.get());
    injectMessenger(instance, messengerProvider.get());
  }

  /**
   * The static setters assign a field directly from a given value, without going through the
   * providers.
   */
  public static void injectPresenter(GeneralOptionFragment instance, GeneralOptionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMessenger(GeneralOptionFragment instance, Messenger messenger) {
    instance.messenger = messenger;
  }
}
