/*
 * Sets the sharedPreferences field of an OrderDetailsModel from a provider. The factory calls
 * injectSharedPreferences directly, while injectMembers fetches a value first.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderDetails;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailsModel_MembersInjector
    implements MembersInjector<OrderDetailsModel> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public OrderDetailsModel_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<OrderDetailsModel> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new OrderDetailsModel_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(OrderDetailsModel instance) {
    // get is called each time, so each model receives whatever the provider returns at that
    // moment, one shared instance only if the provider is scoped that way.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(
      OrderDetailsModel instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
