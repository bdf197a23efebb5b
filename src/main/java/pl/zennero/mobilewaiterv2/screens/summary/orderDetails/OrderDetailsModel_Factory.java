/*
 * Builds OrderDetailsModel instances for the dependency graph: get constructs a model, then sets
 * its sharedPreferences from the provider.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderDetails;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailsModel_Factory implements Factory<OrderDetailsModel> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public OrderDetailsModel_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OrderDetailsModel get() {
    // The constructor already injects through App.component, so sharedPreferences is set twice and
    // the value from this provider is the one that stays.
    OrderDetailsModel instance = new OrderDetailsModel();
    OrderDetailsModel_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    return instance;
  }

  public static Factory<OrderDetailsModel> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new OrderDetailsModel_Factory(sharedPreferencesProvider);
  }

  /** Proxies {@link OrderDetailsModel#OrderDetailsModel()}. */
  public static OrderDetailsModel newOrderDetailsModel() {
    // The model returned here has its field set only by the constructor's own injection, not by
    // this factory's provider.
    return new OrderDetailsModel();
  }
}
