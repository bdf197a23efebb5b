/*
 * Supplies LocalDataSaver instances for dependency injection: each get call builds a new saver
 * with the Messenger that the stored provider returns at that moment.
 */
package pl.zennero.general.dataControl;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.zennero.messenger.messages.Messenger;

public final class LocalDataSaver_Factory implements Factory<LocalDataSaver> {
    private final Provider<Messenger> messengerProvider;

    public LocalDataSaver_Factory(Provider<Messenger> messengerProvider) {  
        this.messengerProvider = messengerProvider;
    }

    @Override
    public LocalDataSaver get() {  
        return new LocalDataSaver(messengerProvider.get());
    }

    /**
     * Static entry point that wraps the provider in a new factory.
     */
    public static Factory<LocalDataSaver> create(Provider<Messenger> messengerProvider) {  
        return new LocalDataSaver_Factory(messengerProvider);
    }
}
