/*
 * Assigns DbOptionFragment.presenter from a Provider. Every injectMembers call draws a value from
 * presenterProvider. DbOptionPresenter carries no scope annotation, so repeated injection can
 * yield different presenters unless the component scopes it.
 */
package pl.zennero.mobilewaiterv2.screens.option.dbOption;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DbOptionFragment_MembersInjector implements MembersInjector<DbOptionFragment> {
  private final Provider<DbOptionPresenter> presenterProvider;

  public DbOptionFragment_MembersInjector(Provider<DbOptionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DbOptionFragment> create(Provider<DbOptionPresenter> presenterProvider) {
    return new DbOptionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DbOptionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DbOptionFragment instance, DbOptionPresenter presenter) {
    instance.presenter = presenter;
  }
}
