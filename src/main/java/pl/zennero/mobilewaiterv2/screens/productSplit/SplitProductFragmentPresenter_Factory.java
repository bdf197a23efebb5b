/*
 * Creates SplitProductFragmentPresenter instances, each built with the Bus from the given
 * provider.
 */
package pl.zennero.mobilewaiterv2.screens.productSplit;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplitProductFragmentPresenter_Factory implements Factory<SplitProductFragmentPresenter> {
  private final Provider<Bus> busProvider;

  public SplitProductFragmentPresenter_Factory(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public SplitProductFragmentPresenter get() {
    // Nothing is cached here, so every get() builds a new presenter and asks the provider for the
    // Bus again.
    return new SplitProductFragmentPresenter(busProvider.get());
  }

  public static Factory<SplitProductFragmentPresenter> create(Provider<Bus> busProvider) {
    return new SplitProductFragmentPresenter_Factory(busProvider);
  }
}
