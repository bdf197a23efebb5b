/*
 * Dagger members injector that sets NavigationDrawerActivity's public bus field. injectMembers
 * takes one Bus from the provider per injected activity and passes it to injectBus, which writes
 * the field directly.
 */
package pl.zennero.mobilewaiterv2.navigationDrawer;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationDrawerActivity_MembersInjector
  implements MembersInjector<NavigationDrawerActivity>
{
  private final Provider<Bus> busProvider;

  public NavigationDrawerActivity_MembersInjector(Provider<Bus> busProvider)
  {
    this.busProvider = busProvider;
  }

  public static MembersInjector<NavigationDrawerActivity> create(Provider<Bus> busProvider)
  {
    return new NavigationDrawerActivity_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(NavigationDrawerActivity instance)
  {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(NavigationDrawerActivity instance, Bus bus)
  {
    instance.bus = bus;
  }
}
