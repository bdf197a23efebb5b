/*
 * Dagger Factory for Messenger: each get call builds a new Messenger from the provider's current
 * Bus, and this class itself caches nothing.
 */
package pl.zennero.messenger.messages;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Messenger_Factory implements Factory<Messenger> {
  private final Provider<Bus> busProvider;

  public Messenger_Factory(Provider<Bus> busProvider) {  
    this.busProvider = busProvider;
  }

  @Override
  public Messenger get() {  
    return new Messenger(busProvider.get());
  }

  public static Factory<Messenger> create(Provider<Bus> busProvider) {  
    return new Messenger_Factory(busProvider);
  }
}
