/*
 * Constructs GeneralOptionPresenter from four Providers and fetches each dependency fresh on every
 * get(). The presenter's @Singleton annotation has no effect inside this factory, so sharing one
 * instance depends on how the component wraps it.
 */
package pl.zennero.mobilewaiterv2.screens.option.generalOption;

import android.content.SharedPreferences;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.zennero.general.dataControl.ApiDownloader;
import pl.zennero.messenger.messages.Messenger;

public final class GeneralOptionPresenter_Factory implements Factory<GeneralOptionPresenter> {
  private final Provider<Bus> busProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ApiDownloader> apiDownloaderProvider;
  private final Provider<Messenger> messengerProvider;

  public GeneralOptionPresenter_Factory(
      Provider<Bus> busProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiDownloader> apiDownloaderProvider,
      Provider<Messenger> messengerProvider) {
    this.busProvider = busProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.apiDownloaderProvider = apiDownloaderProvider;
    this.messengerProvider = messengerProvider;
  }

  @Override
  public GeneralOptionPresenter get() {
    // Providers are passed in the constructor's parameter order: Bus, SharedPreferences,
    // ApiDownloader, Messenger. The four types differ, so a wrong order fails to compile rather
    // than swapping values silently.
    return new GeneralOptionPresenter(
        busProvider.get(),
        sharedPreferencesProvider.get(),
        apiDownloaderProvider.get(),
        messengerProvider.get());
  }

  public static Factory<GeneralOptionPresenter> create(
      Provider<Bus> busProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiDownloader> apiDownloaderProvider,
      Provider<Messenger> messengerProvider) {
    return new GeneralOptionPresenter_Factory(
        busProvider,
        sharedPreferencesProvider,
        apiDownloaderProvider,
        messengerProvider);
  }
}
