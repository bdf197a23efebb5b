/*
 * Fills IngredientsFragment's presenter field by assigning it directly, which works because that
 * field is not private and this class is in the same package. injectMembers asks the provider for
 * a presenter on every call and hands it to injectPresenter, which create pairs with one provider.
 */
package pl.zennero.mobilewaiterv2.screens.productSplit.ingredients;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IngredientsFragment_MembersInjector implements MembersInjector<IngredientsFragment> {
  private final Provider<IngredientsPresenter> presenterProvider;

  public IngredientsFragment_MembersInjector(Provider<IngredientsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IngredientsFragment> create(
      Provider<IngredientsPresenter> presenterProvider) {
    return new IngredientsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IngredientsFragment instance) {
    // Whether this returns a shared or a new presenter depends only on the provider passed in.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      IngredientsFragment instance, IngredientsPresenter presenter) {
    instance.presenter = presenter;
  }
}
