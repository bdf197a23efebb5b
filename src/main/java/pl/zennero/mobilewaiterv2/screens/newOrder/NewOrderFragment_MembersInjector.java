/*
 * Fills NewOrderFragment's presenter and sharedPreferences fields from two providers.
 * injectMembers requests a value from each provider on every call, so what a fragment receives
 * depends on how those providers are set up. The static setters assign the package-visible fields
 * directly and can also be called with ready-made values.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewOrderFragment_MembersInjector implements MembersInjector<NewOrderFragment> {
  private final Provider<NewOrderFragmentPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NewOrderFragment_MembersInjector(Provider<NewOrderFragmentPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<NewOrderFragment> create(
      Provider<NewOrderFragmentPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NewOrderFragment_MembersInjector(presenterProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(NewOrderFragment instance) {
    // Neither setter reads the other field, so the order of these two calls has no effect.
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectPresenter(
      NewOrderFragment instance, NewOrderFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(
      NewOrderFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
