/*
 * Fills RoomFragment's injected presenter and bus fields with values from Dagger providers.
 */
package pl.zennero.mobilewaiterv2.screens.room;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

  public final class RoomFragment_MembersInjector implements MembersInjector<RoomFragment> {
  private final Provider<RoomFragmentPresenter> presenterProvider;
  private final Provider<Bus> busProvider;
  
  public RoomFragment_MembersInjector(Provider<RoomFragmentPresenter> presenterProvider, Provider<Bus> busProvider) {  
    this.presenterProvider = presenterProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RoomFragment> create(Provider<RoomFragmentPresenter> presenterProvider, Provider<Bus> busProvider) {  
      return new RoomFragment_MembersInjector(presenterProvider, busProvider);
  }

  @Override
  public void injectMembers(RoomFragment instance) {  
    injectPresenter(instance, presenterProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Both target fields are non-private in RoomFragment, which lets these static setters assign
   * them directly; making those fields private would stop this from compiling.
   */
  public static void injectPresenter(RoomFragment instance, RoomFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBus(RoomFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
