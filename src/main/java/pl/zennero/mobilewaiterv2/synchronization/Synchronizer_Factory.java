/*
 * Builds Synchronizer instances for dependency injection. It keeps a provider for each of the five
 * constructor arguments. Every get() call asks each provider for a value and constructs a new
 * Synchronizer, so sharing of a Synchronizer, or of its dependencies, is decided by the
 * surrounding component and the providers' scopes. The static create method is a shorthand for the
 * constructor.
 */
package pl.zennero.mobilewaiterv2.synchronization;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.zennero.general.dataControl.ApiConnector;
import pl.zennero.general.dataControl.ApiDownloader;
import pl.zennero.general.dataControl.LocalDataSaver;
import pl.zennero.messenger.messages.Messenger;

public final class Synchronizer_Factory implements Factory<Synchronizer> {
  private final Provider<Messenger> messengerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ApiDownloader> apiDownloaderProvider;

  private final Provider<LocalDataSaver> localDataSaverProvider;

  private final Provider<ApiConnector> apiConnectorProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() is called.
   */
  public Synchronizer_Factory(
      Provider<Messenger> messengerProvider,
      Provider<Context> contextProvider,
      Provider<ApiDownloader> apiDownloaderProvider,
      Provider<LocalDataSaver> localDataSaverProvider,
      Provider<ApiConnector> apiConnectorProvider) {
    this.messengerProvider = messengerProvider;
    this.contextProvider = contextProvider;
    this.apiDownloaderProvider = apiDownloaderProvider;
    this.localDataSaverProvider = localDataSaverProvider;
    this.apiConnectorProvider = apiConnectorProvider;
  }

  @Override
  public Synchronizer get() {
    // The arguments are fetched in the constructor's order: messenger, context, apiDownloader,
    // localDataSaver, apiConnector. Reordering the Synchronizer constructor parameters requires
    // matching this call.
    return new Synchronizer(
        messengerProvider.get(),
        contextProvider.get(),
        apiDownloaderProvider.get(),
        localDataSaverProvider.get(),
        apiConnectorProvider.get());
  }

  /**
   * Returns a new factory on each call and does not cache it; callers that need a single factory
   * must keep the result.
   */
  public static Factory<Synchronizer> create(
      Provider<Messenger> messengerProvider,
      Provider<Context> contextProvider,
      Provider<ApiDownloader> apiDownloaderProvider,
      Provider<LocalDataSaver> localDataSaverProvider,
      Provider<ApiConnector> apiConnectorProvider) {
    return new Synchronizer_Factory(
        messengerProvider,
        contextProvider,
        apiDownloaderProvider,
        localDataSaverProvider,
        apiConnectorProvider);
  }
}
