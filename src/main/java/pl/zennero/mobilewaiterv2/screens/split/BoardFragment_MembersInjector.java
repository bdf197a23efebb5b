/*
 * Dagger members injector for BoardFragment. It fills the fragment's injected presenter and
 * messenger fields from providers by assigning them directly. That direct assignment from another
 * class is why those fields are not private.
 */
package pl.zennero.mobilewaiterv2.screens.split;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.zennero.messenger.messages.Messenger;

public final class BoardFragment_MembersInjector implements MembersInjector<BoardFragment> {
  private final Provider<BoardFragmentPresenter> presenterProvider;

  private final Provider<Messenger> messengerProvider;

  public BoardFragment_MembersInjector(
      Provider<BoardFragmentPresenter> presenterProvider, Provider<Messenger> messengerProvider) {
    this.presenterProvider = presenterProvider;
    this.messengerProvider = messengerProvider;
  }

  public static MembersInjector<BoardFragment> create(
      Provider<BoardFragmentPresenter> presenterProvider, Provider<Messenger> messengerProvider) {
    return new BoardFragment_MembersInjector(presenterProvider, messengerProvider);
  }

  /**
   * Sets the presenter first, then the messenger, each from a fresh get() on its provider.
   */
  @Override
  public void injectMembers(BoardFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectMessenger(instance, messengerProvider.get());
  }

  /**
   * Plain field assignment: whatever presenter is passed replaces the fragment's current one.
   */
  public static void injectPresenter(
      BoardFragment instance, BoardFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMessenger(
      BoardFragment instance, Messenger messenger) {
    instance.messenger = messenger;
  }
}
