/*
 * Fills the injected fields of a ProductFragment. injectMembers pulls a presenter and a
 * SharedPreferences from their providers and passes them to the static helpers, which write the
 * fields directly. For these assignments to compile, the fields have to stay visible within the
 * package. The presenter is always assigned before the shared preferences.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder.product;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductFragment_MembersInjector implements MembersInjector<ProductFragment> {
  private final Provider<ProductFragmentPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ProductFragment_MembersInjector(
      Provider<ProductFragmentPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ProductFragment> create(
      Provider<ProductFragmentPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ProductFragment_MembersInjector(presenterProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ProductFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Sets only the presenter, so callers can also use it on its own without touching the shared
   * preferences.
   */
  public static void injectPresenter(
      ProductFragment instance, ProductFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(
      ProductFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
