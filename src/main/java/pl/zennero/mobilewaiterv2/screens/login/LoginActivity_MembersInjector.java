/*
 * Fills LoginActivity's two @Inject fields. injectMembers takes one value from each provider and
 * hands it to the static inject methods, which assign the activity's package-private fields
 * directly.
 */
package pl.zennero.mobilewaiterv2.screens.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.zennero.mobilewaiterv2.synchronization.Synchronizer;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;
  private final Provider<Synchronizer> synchronizerProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider, Provider<Synchronizer> synchronizerProvider) {
    this.presenterProvider = presenterProvider;
    this.synchronizerProvider = synchronizerProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> presenterProvider, Provider<Synchronizer> synchronizerProvider) {
    return new LoginActivity_MembersInjector(presenterProvider, synchronizerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The presenter is set before the synchronizer. Each call asks the providers again, so a
    // second injection replaces both fields.
    injectPresenter(instance, presenterProvider.get());
    injectSynchronizer(instance, synchronizerProvider.get());
  }

  /**
   * Writes the field directly, which only works because presenter is not private in LoginActivity.
   */
  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSynchronizer(LoginActivity instance, Synchronizer synchronizer) {
    instance.synchronizer = synchronizer;
  }
}
