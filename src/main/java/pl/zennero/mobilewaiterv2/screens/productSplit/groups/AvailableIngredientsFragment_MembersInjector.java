/*
 * Sets AvailableIngredientsFragment's presenter field from a Provider of
 * AvailableIngredientsPresenter. Each injectMembers call takes exactly one instance from the
 * provider, and the static injectPresenter lets a caller set the field directly.
 */
package pl.zennero.mobilewaiterv2.screens.productSplit.groups;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AvailableIngredientsFragment_MembersInjector implements MembersInjector<AvailableIngredientsFragment> {
  private final Provider<AvailableIngredientsPresenter> presenterProvider;

  public AvailableIngredientsFragment_MembersInjector(Provider<AvailableIngredientsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AvailableIngredientsFragment> create(Provider<AvailableIngredientsPresenter> presenterProvider) {
    return new AvailableIngredientsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AvailableIngredientsFragment instance) {
    // The fragment injects in every onCreateView, so a recreated view may get a different
    // presenter than before if the provider returns a new one each time.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AvailableIngredientsFragment instance,
      AvailableIngredientsPresenter presenter) {
    instance.presenter = presenter;
  }
}
