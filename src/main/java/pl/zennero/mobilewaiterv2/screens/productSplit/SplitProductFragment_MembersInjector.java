/*
 * Puts a SplitProductFragmentPresenter from a provider into SplitProductFragment's presenter
 * field. injectMembers takes one presenter per call, and the static injectPresenter lets a caller
 * set the field directly.
 */
package pl.zennero.mobilewaiterv2.screens.productSplit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplitProductFragment_MembersInjector implements MembersInjector<SplitProductFragment> {
  private final Provider<SplitProductFragmentPresenter> presenterProvider;

  public SplitProductFragment_MembersInjector(Provider<SplitProductFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplitProductFragment> create(Provider<SplitProductFragmentPresenter> presenterProvider) {
    return new SplitProductFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplitProductFragment instance) {
    // SplitProductFragment injects in every onCreateView, so a recreated view can receive a
    // different presenter if the provider builds a new one each time.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SplitProductFragment instance,
      SplitProductFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
