/*
 * Builds DbOptionPresenter instances from three Providers. Each get() here calls every provider's
 * get() again, so every call constructs a new presenter. create is a static shortcut for the
 * constructor.
 */
package pl.zennero.mobilewaiterv2.screens.option.dbOption;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.zennero.general.dataControl.ApiDownloader;
import pl.zennero.messenger.messages.Messenger;

public final class DbOptionPresenter_Factory implements Factory<DbOptionPresenter> {
  private final Provider<ApiDownloader> apiDownloaderProvider;
  private final Provider<Messenger> messengerProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DbOptionPresenter_Factory(
      Provider<ApiDownloader> apiDownloaderProvider,
      Provider<Messenger> messengerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.apiDownloaderProvider = apiDownloaderProvider;
    this.messengerProvider = messengerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DbOptionPresenter get() {
    // Arguments follow the constructor's parameter order: ApiDownloader, Messenger,
    // SharedPreferences. Keep this in step if that constructor changes, since each provider's type
    // must match its parameter.
    return new DbOptionPresenter(
        apiDownloaderProvider.get(), messengerProvider.get(), sharedPreferencesProvider.get());
  }

  public static Factory<DbOptionPresenter> create(
      Provider<ApiDownloader> apiDownloaderProvider,
      Provider<Messenger> messengerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DbOptionPresenter_Factory(
        apiDownloaderProvider, messengerProvider, sharedPreferencesProvider);
  }
}
