/*
 * Builds a RoomFragmentPresenter from a Synchronizer and a Bus, each supplied by a Dagger
 * provider.
 */
package pl.zennero.mobilewaiterv2.screens.room;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.zennero.mobilewaiterv2.synchronization.Synchronizer;

  public final class RoomFragmentPresenter_Factory implements Factory<RoomFragmentPresenter> {
  private final Provider<Synchronizer> synchronizerProvider;
  private final Provider<Bus> busProvider;
  
  public RoomFragmentPresenter_Factory(Provider<Synchronizer> synchronizerProvider, Provider<Bus> busProvider) {  
    this.synchronizerProvider = synchronizerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public RoomFragmentPresenter get() {  
    // Creates a new presenter on every call, taking current values from both providers; nothing
    // here caches the instance.
    return new RoomFragmentPresenter(synchronizerProvider.get(), busProvider.get());
  }

  public static Factory<RoomFragmentPresenter> create(Provider<Synchronizer> synchronizerProvider, Provider<Bus> busProvider) {  
      return new RoomFragmentPresenter_Factory(synchronizerProvider, busProvider);
  }
}
