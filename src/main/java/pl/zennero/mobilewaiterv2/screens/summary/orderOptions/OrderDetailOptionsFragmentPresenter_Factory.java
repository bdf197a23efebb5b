/*
 * Dagger factory for OrderDetailOptionsFragmentPresenter. It keeps providers for the bus,
 * messenger and synchronizer. On each get call it draws one value from each provider and passes
 * them to the presenter's @Inject constructor in that order.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderOptions;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.zennero.messenger.messages.Messenger;
import pl.zennero.mobilewaiterv2.synchronization.Synchronizer;

public final class OrderDetailOptionsFragmentPresenter_Factory implements Factory<OrderDetailOptionsFragmentPresenter> {
  private final Provider<Bus> busProvider;
  private final Provider<Messenger> messangerProvider;
  private final Provider<Synchronizer> synchronizerProvider;

  public OrderDetailOptionsFragmentPresenter_Factory(Provider<Bus> busProvider, Provider<Messenger> messangerProvider, Provider<Synchronizer> synchronizerProvider) {  
    this.busProvider = busProvider;
    this.messangerProvider = messangerProvider;
    this.synchronizerProvider = synchronizerProvider;
  }

  /**
   * Builds a new presenter on every call; the factory keeps no instance of its own.
   */
  @Override
  public OrderDetailOptionsFragmentPresenter get() {  
    return new OrderDetailOptionsFragmentPresenter(busProvider.get(), messangerProvider.get(), synchronizerProvider.get());
  }

  /**
   * Static way to build the factory from the three providers.
   */
  public static Factory<OrderDetailOptionsFragmentPresenter> create(Provider<Bus> busProvider, Provider<Messenger> messangerProvider, Provider<Synchronizer> synchronizerProvider) {  
    return new OrderDetailOptionsFragmentPresenter_Factory(busProvider, messangerProvider, synchronizerProvider);
  }
}
