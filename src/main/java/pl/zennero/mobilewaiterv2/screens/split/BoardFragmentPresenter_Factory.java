/*
 * Dagger factory for BoardFragmentPresenter. It keeps one provider per constructor argument and
 * builds a presenter from their current values.
 */
package pl.zennero.mobilewaiterv2.screens.split;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.zennero.messenger.messages.Messenger;
import pl.zennero.mobilewaiterv2.synchronization.Synchronizer;

public final class BoardFragmentPresenter_Factory implements Factory<BoardFragmentPresenter> {
  private final Provider<Bus> busProvider;

  private final Provider<Messenger> messengerProvider;

  private final Provider<Synchronizer> synchronizerProvider;

  public BoardFragmentPresenter_Factory(
      Provider<Bus> busProvider,
      Provider<Messenger> messengerProvider,
      Provider<Synchronizer> synchronizerProvider) {
    this.busProvider = busProvider;
    this.messengerProvider = messengerProvider;
    this.synchronizerProvider = synchronizerProvider;
  }

  /**
   * Each call constructs a new presenter, drawing the bus, messenger and synchronizer from their
   * providers in constructor order.
   */
  @Override
  public BoardFragmentPresenter get() {
    return new BoardFragmentPresenter(
        busProvider.get(), messengerProvider.get(), synchronizerProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory.
   */
  public static Factory<BoardFragmentPresenter> create(
      Provider<Bus> busProvider,
      Provider<Messenger> messengerProvider,
      Provider<Synchronizer> synchronizerProvider) {
    return new BoardFragmentPresenter_Factory(busProvider, messengerProvider, synchronizerProvider);
  }
}
