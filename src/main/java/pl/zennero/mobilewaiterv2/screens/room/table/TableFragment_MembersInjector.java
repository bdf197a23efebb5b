/*
 * Sets the fragment's presenter field. injectMembers asks the provider for a presenter on each
 * call. The static injectPresenter does the same assignment with a presenter obtained elsewhere.
 */
package pl.zennero.mobilewaiterv2.screens.room.table;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TableFragment_MembersInjector implements MembersInjector<TableFragment> {
  private final Provider<TableFragmentPresenter> presenterProvider;

  public TableFragment_MembersInjector(Provider<TableFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TableFragment> create(Provider<TableFragmentPresenter> presenterProvider) {
    return new TableFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TableFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TableFragment instance, TableFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
