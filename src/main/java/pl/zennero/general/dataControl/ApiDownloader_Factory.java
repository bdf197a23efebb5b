/*
 * Dagger factory that builds an ApiDownloader from providers of its three constructor
 * dependencies.
 */
package pl.zennero.general.dataControl;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.zennero.messenger.messages.Messenger;

public final class ApiDownloader_Factory implements Factory<ApiDownloader> {
  private final Provider<LocalDataSaver> localDataSaverProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Messenger> messengerProvider;

  public ApiDownloader_Factory(
      Provider<LocalDataSaver> localDataSaverProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Messenger> messengerProvider) {
    this.localDataSaverProvider = localDataSaverProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.messengerProvider = messengerProvider;
  }

  @Override
  public ApiDownloader get() {
    // Each get() returns a new ApiDownloader, pulling a value from each of the three providers at
    // that moment rather than caching one instance.
    return new ApiDownloader(
        localDataSaverProvider.get(), sharedPreferencesProvider.get(), messengerProvider.get());
  }

  /**
   * Static entry point used for wiring; it gives the same result as calling the constructor
   * directly.
   */
  public static Factory<ApiDownloader> create(
      Provider<LocalDataSaver> localDataSaverProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Messenger> messengerProvider) {
    return new ApiDownloader_Factory(
        localDataSaverProvider, sharedPreferencesProvider, messengerProvider);
  }
}
