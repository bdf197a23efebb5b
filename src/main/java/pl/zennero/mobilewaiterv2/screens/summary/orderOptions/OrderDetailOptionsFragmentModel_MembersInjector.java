/*
 * Sets the @Inject sharedPreferences field of OrderDetailOptionsFragmentModel. On each call,
 * injectMembers takes a fresh value from the stored Provider and passes it to the static
 * injectSharedPreferences, which writes the public field directly.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderOptions;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailOptionsFragmentModel_MembersInjector implements MembersInjector<OrderDetailOptionsFragmentModel> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public OrderDetailOptionsFragmentModel_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {  
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Static entry point that wraps the given provider, equivalent to calling the constructor.
   */
  public static MembersInjector<OrderDetailOptionsFragmentModel> create(Provider<SharedPreferences> sharedPreferencesProvider) {  
      return new OrderDetailOptionsFragmentModel_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(OrderDetailOptionsFragmentModel instance) {  
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(OrderDetailOptionsFragmentModel instance, SharedPreferences sharedPreferences) {  
    instance.sharedPreferences = sharedPreferences;
  }
}
