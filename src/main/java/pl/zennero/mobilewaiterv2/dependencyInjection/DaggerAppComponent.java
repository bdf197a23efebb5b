/*
 * Builds and hands out the app's object graph from one AppModule: the Builder takes the module,
 * build() refuses to run without it, and the constructor calls initialize() to chain factory
 * providers together. Providers wrapped in DoubleCheck hand out one shared instance for the life
 * of this component, so every screen sees the same Bus, Messenger and cached presenters. Each
 * public inject overload forwards to a private helper, which writes fields on an activity,
 * fragment, model or service through its MembersInjector. Some dependencies are built fresh on
 * every injection and others come from the cached providers.
 */
package pl.zennero.mobilewaiterv2.dependencyInjection;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.otto.Bus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.zennero.general.dataControl.ApiConnector_Factory;
import pl.zennero.general.dataControl.ApiDownloader;
import pl.zennero.general.dataControl.ApiDownloader_Factory;
import pl.zennero.general.dataControl.LocalDataSaver;
import pl.zennero.general.dataControl.LocalDataSaver_Factory;
import pl.zennero.general.webService.ApiConnector;
import pl.zennero.messenger.messages.Messenger;
import pl.zennero.messenger.messages.Messenger_Factory;
import pl.zennero.mobilewaiterv2.navigationDrawer.NavigationDrawerActivity;
import pl.zennero.mobilewaiterv2.navigationDrawer.NavigationDrawerActivity_MembersInjector;
import pl.zennero.mobilewaiterv2.screens.MainActivity;
import pl.zennero.mobilewaiterv2.screens.MainActivity_MembersInjector;
import pl.zennero.mobilewaiterv2.screens.MainPresenter;
import pl.zennero.mobilewaiterv2.screens.MainPresenter_Factory;
import pl.zennero.mobilewaiterv2.screens.login.LoginActivity;
import pl.zennero.mobilewaiterv2.screens.login.LoginActivity_MembersInjector;
import pl.zennero.mobilewaiterv2.screens.login.LoginPresenter;
import pl.zennero.mobilewaiterv2.screens.menu.MenuFragment;
import pl.zennero.mobilewaiterv2.screens.menu.MenuFragment_MembersInjector;
import pl.zennero.mobilewaiterv2.screens.newOrder.NewOrderFragment;
import pl.zennero.mobilewaiterv2.screens.newOrder.NewOrderFragmentPresenter;
import pl.zennero.mobilewaiterv2.screens.newOrder.NewOrderFragment_MembersInjector;
import pl.zennero.mobilewaiterv2.screens.newOrder.product.ProductFragment;
import pl.zennero.mobilewaiterv2.screens.newOrder.product.ProductFragmentPresenter;
import pl.zennero.mobilewaiterv2.screens.newOrder.product.ProductFragmentPresenter_Factory;
import pl.zennero.mobilewaiterv2.screens.newOrder.product.ProductFragment_MembersInjector;
import pl.zennero.mobilewaiterv2.screens.newOrder.productGroup.ProductGroupFragment;
import pl.zennero.mobilewaiterv2.screens.newOrder.productGroup.ProductGroupFragmentPresenter;
import pl.zennero.mobilewaiterv2.screens.newOrder.productGroup.ProductGroupFragmentPresenter_Factory;
import pl.zennero.mobilewaiterv2.screens.newOrder.productGroup.ProductGroupFragment_MembersInjector;
import pl.zennero.mobilewaiterv2.screens.option.OptionActivity;
import pl.zennero.mobilewaiterv2.screens.option.OptionActivity_MembersInjector;
import pl.zennero.mobilewaiterv2.screens.option.dbOption.DbOptionFragment;
import pl.zennero.mobilewaiterv2.screens.option.dbOption.DbOptionFragment_MembersInjector;
import pl.zennero.mobilewaiterv2.screens.option.dbOption.DbOptionPresenter;
import pl.zennero.mobilewaiterv2.screens.option.generalOption.GeneralOptionFragment;
import pl.zennero.mobilewaiterv2.screens.option.generalOption.GeneralOptionFragment_MembersInjector;
import pl.zennero.mobilewaiterv2.screens.option.generalOption.GeneralOptionPresenter;
import pl.zennero.mobilewaiterv2.screens.option.generalOption.GeneralOptionPresenter_Factory;
import pl.zennero.mobilewaiterv2.screens.productSplit.SplitProductActivity;
import pl.zennero.mobilewaiterv2.screens.productSplit.SplitProductActivity_MembersInjector;
import pl.zennero.mobilewaiterv2.screens.productSplit.SplitProductFragment;
import pl.zennero.mobilewaiterv2.screens.productSplit.SplitProductFragmentPresenter;
import pl.zennero.mobilewaiterv2.screens.productSplit.SplitProductFragment_MembersInjector;
import pl.zennero.mobilewaiterv2.screens.productSplit.groups.AvailableIngredientsFragment;
import pl.zennero.mobilewaiterv2.screens.productSplit.groups.AvailableIngredientsFragment_MembersInjector;
import pl.zennero.mobilewaiterv2.screens.productSplit.groups.AvailableIngredientsPresenter;
import pl.zennero.mobilewaiterv2.screens.productSplit.ingredients.IngredientsFragment;
import pl.zennero.mobilewaiterv2.screens.productSplit.ingredients.IngredientsFragment_MembersInjector;
import pl.zennero.mobilewaiterv2.screens.productSplit.ingredients.IngredientsPresenter;
import pl.zennero.mobilewaiterv2.screens.room.RoomFragment;
import pl.zennero.mobilewaiterv2.screens.room.RoomFragmentPresenter;
import pl.zennero.mobilewaiterv2.screens.room.RoomFragmentPresenter_Factory;
import pl.zennero.mobilewaiterv2.screens.room.RoomFragment_MembersInjector;
import pl.zennero.mobilewaiterv2.screens.room.table.TableFragment;
import pl.zennero.mobilewaiterv2.screens.room.table.TableFragmentModel;
import pl.zennero.mobilewaiterv2.screens.room.table.TableFragmentPresenter;
import pl.zennero.mobilewaiterv2.screens.room.table.TableFragment_MembersInjector;
import pl.zennero.mobilewaiterv2.screens.split.BoardFragment;
import pl.zennero.mobilewaiterv2.screens.split.BoardFragmentModel;
import pl.zennero.mobilewaiterv2.screens.split.BoardFragmentPresenter;
import pl.zennero.mobilewaiterv2.screens.split.BoardFragmentPresenter_Factory;
import pl.zennero.mobilewaiterv2.screens.split.BoardFragment_MembersInjector;
import pl.zennero.mobilewaiterv2.screens.split.SplitActivity;
import pl.zennero.mobilewaiterv2.screens.split.SplitActivity_MembersInjector;
import pl.zennero.mobilewaiterv2.screens.summary.NewOrderAndSummaryActivity;
import pl.zennero.mobilewaiterv2.screens.summary.NewOrderAndSummaryActivity_MembersInjector;
import pl.zennero.mobilewaiterv2.screens.summary.orderDetails.OrderDetailsFragment;
import pl.zennero.mobilewaiterv2.screens.summary.orderDetails.OrderDetailsFragment_MembersInjector;
import pl.zennero.mobilewaiterv2.screens.summary.orderDetails.OrderDetailsModel;
import pl.zennero.mobilewaiterv2.screens.summary.orderDetails.OrderDetailsModel_MembersInjector;
import pl.zennero.mobilewaiterv2.screens.summary.orderDetails.OrderDetailsPresenter;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.OrderDetailOptionsFragmentModel;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.OrderDetailOptionsFragmentModel_MembersInjector;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.OrderDetailOptionsFragmentPresenter;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.OrderDetailOptionsFragmentPresenter_Factory;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.OrderDetailsOptionsFragment;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.OrderDetailsOptionsFragment_MembersInjector;
import pl.zennero.mobilewaiterv2.synchronization.SynchronizeService;
import pl.zennero.mobilewaiterv2.synchronization.SynchronizeService_MembersInjector;
import pl.zennero.mobilewaiterv2.synchronization.Synchronizer;
import pl.zennero.mobilewaiterv2.synchronization.Synchronizer_Factory;

/**
 * Each inject overload first resolves the dependencies its target needs, either from a provider
 * field or by calling the module directly, and then hands them to that type's MembersInjector.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept after initialize() because several inject helpers call provideSharedPreferences() and
   * provideContext() on the module directly instead of going through a provider.
   */
  private AppModule appModule;
  /**
   * Cached, so every activity, fragment, presenter and service injected here shares one Otto Bus;
   * events posted on it reach subscribers registered on that same instance.
   */
  private Provider<Bus> provideBusProvider;
  /**
   * Cached as well; the same Messenger is passed to every LocalDataSaver, ApiDownloader, presenter
   * and fragment that asks for one.
   */
  private Provider<Messenger> messengerProvider;
  /**
   * Not wrapped in DoubleCheck, so each get() builds a new Synchronizer; the cached presenters
   * that depend on it keep whichever instance they received on their first creation.
   */
  private Provider<Synchronizer> synchronizerProvider;
  private Provider<MainPresenter> mainPresenterProvider;
  /**
   * Not cached by this component: each get() calls the module's provideSharedPreferences() again.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  private Provider<ApiDownloader> apiDownloaderProvider;
  /**
   * Also uncached, so every ApiDownloader created through apiDownloaderProvider gets its own new
   * LocalDataSaver.
   */
  private Provider<LocalDataSaver> localDataSaverProvider;
  private Provider<GeneralOptionPresenter> generalOptionPresenterProvider;
  private Provider<ProductGroupFragmentPresenter> productGroupFragmentPresenterProvider;
  private Provider<ProductFragmentPresenter> productFragmentPresenterProvider;
  /**
   * Uncached; each get() asks the module for its Context again.
   */
  private Provider<Context> provideContextProvider;
  private Provider<OrderDetailOptionsFragmentPresenter> orderDetailOptionsFragmentPresenterProvider;
  private Provider<RoomFragmentPresenter> roomFragmentPresenterProvider;
  private Provider<BoardFragmentPresenter> boardFragmentPresenterProvider;

  /**
   * Private so the only way in is Builder.build(), which has already checked that appModule is
   * set.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starting point for construction: call appModule(...) and then build(), which returns the
   * AppComponent interface.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here because each factory receives the provider fields assigned above it; moving
   * a line above one of its inputs would hand that factory a still-null field. For example, the
   * synchronizer line needs messengerProvider, provideContextProvider, apiDownloaderProvider and
   * localDataSaverProvider to be set first.
   */
  private void initialize(final Builder builder) {

    this.appModule = builder.appModule;
    // DoubleCheck calls the wrapped factory on the first get() and returns that same result on
    // every later call, which makes the Bus a single instance within this component.
    this.provideBusProvider = DoubleCheck.provider(AppModule_ProvideBusFactory.create(builder.appModule));
    // The Messenger depends on the cached Bus provider, so it must be created after it and shares
    // that Bus.
    this.messengerProvider = DoubleCheck.provider(Messenger_Factory.create(provideBusProvider));
    this.provideSharedPreferencesProvider = AppModule_ProvideSharedPreferencesFactory.create(builder.appModule);
    // The MainPresenter is cached, so a second MainActivity injected by this component receives
    // the same presenter object.
    this.mainPresenterProvider = DoubleCheck.provider(MainPresenter_Factory.create(provideBusProvider, provideSharedPreferencesProvider));
    this.localDataSaverProvider = LocalDataSaver_Factory.create(messengerProvider);
    // The ApiDownloader needs the saver, the preferences and the messenger, so all three providers
    // have to be assigned before this line.
    this.apiDownloaderProvider = ApiDownloader_Factory.create(localDataSaverProvider, provideSharedPreferencesProvider, messengerProvider);
    // Cached presenter: every GeneralOptionFragment injected here shares one
    // GeneralOptionPresenter and the ApiDownloader it got when first created.
    this.generalOptionPresenterProvider = DoubleCheck.provider(GeneralOptionPresenter_Factory.create(provideBusProvider, provideSharedPreferencesProvider, apiDownloaderProvider, messengerProvider));
    this.productGroupFragmentPresenterProvider = DoubleCheck.provider(ProductGroupFragmentPresenter_Factory.create(provideBusProvider));
    this.productFragmentPresenterProvider = DoubleCheck.provider(ProductFragmentPresenter_Factory.create(provideBusProvider, messengerProvider));
    this.provideContextProvider = AppModule_ProvideContextFactory.create(builder.appModule);
    // The connector passed here comes from the dataControl package's ApiConnector factory, not the
    // webService ApiConnector used by LoginPresenter.
    this.synchronizerProvider = Synchronizer_Factory.create(messengerProvider, provideContextProvider, apiDownloaderProvider, localDataSaverProvider, ApiConnector_Factory.create());
    // This presenter and the two that follow are cached, but each captures the Synchronizer it
    // gets from the uncached synchronizerProvider when first built. They therefore hold separate
    // Synchronizer objects while sharing the Bus and Messenger.
    this.orderDetailOptionsFragmentPresenterProvider = DoubleCheck.provider(OrderDetailOptionsFragmentPresenter_Factory.create(provideBusProvider, messengerProvider, synchronizerProvider));
    this.roomFragmentPresenterProvider = DoubleCheck.provider(RoomFragmentPresenter_Factory.create(synchronizerProvider, provideBusProvider));
    this.boardFragmentPresenterProvider = DoubleCheck.provider(BoardFragmentPresenter_Factory.create(provideBusProvider, messengerProvider, synchronizerProvider));
  }

  /**
   * Every inject overload delegates to a private helper of matching name; the helper returns its
   * argument, and that return value is ignored here.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(NavigationDrawerActivity navigationDrawerActivity) {
    injectNavigationDrawerActivity(navigationDrawerActivity);
  }

  @Override
  public void inject(MenuFragment menuFragment) {
    injectMenuFragment(menuFragment);
  }

  @Override
  public void inject(OptionActivity optionActivity) {
    injectOptionActivity(optionActivity);
  }

  @Override
  public void inject(GeneralOptionFragment generalOptionFragment) {
    injectGeneralOptionFragment(generalOptionFragment);
  }

  @Override
  public void inject(DbOptionFragment dbOptionFragment) {
    injectDbOptionFragment(dbOptionFragment);
  }

  @Override
  public void inject(NewOrderFragment newOrderFragment) {
    injectNewOrderFragment(newOrderFragment);
  }

  @Override
  public void inject(ProductGroupFragment productGroupFragment) {
    injectProductGroupFragment(productGroupFragment);
  }

  @Override
  public void inject(ProductFragment productFragment) {
    injectProductFragment(productFragment);
  }

  @Override
  public void inject(OrderDetailsFragment orderDetailsFragment) {
    injectOrderDetailsFragment(orderDetailsFragment);
  }

  @Override
  public void inject(OrderDetailsModel orderDetailsModel) {
    injectOrderDetailsModel(orderDetailsModel);
  }

  @Override
  public void inject(OrderDetailsOptionsFragment orderDetailsOptionsFragment) {
    injectOrderDetailsOptionsFragment(orderDetailsOptionsFragment);
  }

  @Override
  public void inject(OrderDetailOptionsFragmentModel orderDetailOptionsFragmentModel) {
    injectOrderDetailOptionsFragmentModel(orderDetailOptionsFragmentModel);
  }

  @Override
  public void inject(SynchronizeService synchronizeService) {
    injectSynchronizeService(synchronizeService);
  }

  @Override
  public void inject(TableFragment tableFragment) {
    injectTableFragment(tableFragment);
  }

  /**
   * Sets nothing on the model; this component fills no fields on TableFragmentModel.
   */
  @Override
  public void inject(TableFragmentModel tableFragmentModel) {
  }

  @Override
  public void inject(RoomFragment roomFragment) {
    injectRoomFragment(roomFragment);
  }

  @Override
  public void inject(NewOrderAndSummaryActivity newOrderAndSummaryActivity) {
    injectNewOrderAndSummaryActivity(newOrderAndSummaryActivity);
  }

  @Override
  public void inject(BoardFragment boardFragment) {
    injectBoardFragment(boardFragment);
  }

  /**
   * Sets nothing on the model; this component fills no fields on BoardFragmentModel.
   */
  @Override
  public void inject(BoardFragmentModel boardFragmentModel) {
  }

  @Override
  public void inject(SplitActivity splitActivity) {
    injectSplitActivity(splitActivity);
  }

  @Override
  public void inject(IngredientsFragment ingredientsFragment) {
    injectIngredientsFragment(ingredientsFragment);
  }

  @Override
  public void inject(SplitProductActivity splitProductActivity) {
    injectSplitProductActivity(splitProductActivity);
  }

  @Override
  public void inject(AvailableIngredientsFragment exchangeableIngredientsFragment) {
    injectAvailableIngredientsFragment(exchangeableIngredientsFragment);
  }

  @Override
  public void inject(SplitProductFragment splitProductFragment) {
    injectSplitProductFragment(splitProductFragment);
  }

  /**
   * Builds both dependencies from scratch on every call, so each LoginActivity gets its own
   * presenter and Synchronizer rather than shared ones.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // LoginPresenter gets the preferences plus a new webService ApiConnector that also receives
    // the preferences. Preconditions.checkNotNull throws a NullPointerException with the given
    // message if the module returns null.
    LoginActivity_MembersInjector.injectPresenter(instance, new LoginPresenter(Preconditions.checkNotNull(appModule.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method"), new ApiConnector(Preconditions.checkNotNull(appModule.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method"))));
    // This builds a new Synchronizer from the shared Messenger, the module Context, a new
    // ApiDownloader and a second new LocalDataSaver, so the saver inside the downloader and the
    // one passed directly are different objects. The last argument is the dataControl
    // ApiConnector.
    LoginActivity_MembersInjector.injectSynchronizer(instance, new Synchronizer(messengerProvider.get(), Preconditions.checkNotNull(appModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method"), new ApiDownloader(new LocalDataSaver(messengerProvider.get()), Preconditions.checkNotNull(appModule.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method"), messengerProvider.get()), new LocalDataSaver(messengerProvider.get()), new pl.zennero.general.dataControl.ApiConnector()));
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // The bus field that NavigationDrawerActivity_MembersInjector fills is set first, then
    // MainActivity's own presenter and preferences fields.
    NavigationDrawerActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
    MainActivity_MembersInjector.injectMainPresenter(instance, mainPresenterProvider.get());
    MainActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appModule.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  private NavigationDrawerActivity injectNavigationDrawerActivity(NavigationDrawerActivity instance) {
    // Only the shared Bus is injected into a plain NavigationDrawerActivity.
    NavigationDrawerActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  private MenuFragment injectMenuFragment(MenuFragment instance) {
    // The fragment receives both the shared Messenger and the shared Bus.
    MenuFragment_MembersInjector.injectMessenger(instance, messengerProvider.get());
    MenuFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  private OptionActivity injectOptionActivity(OptionActivity instance) {
    OptionActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  private GeneralOptionFragment injectGeneralOptionFragment(GeneralOptionFragment instance) {
    // Because the presenter provider is cached, several GeneralOptionFragment instances end up
    // sharing one presenter.
    GeneralOptionFragment_MembersInjector.injectPresenter(instance, generalOptionPresenterProvider.get());
    GeneralOptionFragment_MembersInjector.injectMessenger(instance, messengerProvider.get());
    return instance;
  }

  private DbOptionFragment injectDbOptionFragment(DbOptionFragment instance) {
    // Each DbOptionFragment gets a new DbOptionPresenter built around a new ApiDownloader and
    // LocalDataSaver; only the Messenger is shared, and the module is asked for preferences twice.
    DbOptionFragment_MembersInjector.injectPresenter(instance, new DbOptionPresenter(new ApiDownloader(new LocalDataSaver(messengerProvider.get()), Preconditions.checkNotNull(appModule.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method"), messengerProvider.get()), messengerProvider.get(), Preconditions.checkNotNull(appModule.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  private NewOrderFragment injectNewOrderFragment(NewOrderFragment instance) {
    // The presenter is new for each fragment and holds the shared Messenger; preferences come
    // straight from the module.
    NewOrderFragment_MembersInjector.injectPresenter(instance, new NewOrderFragmentPresenter(messengerProvider.get()));
    NewOrderFragment_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appModule.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  private ProductGroupFragment injectProductGroupFragment(ProductGroupFragment instance) {
    // Cached presenter, so all ProductGroupFragment instances share it along with the Bus.
    ProductGroupFragment_MembersInjector.injectPresenter(instance, productGroupFragmentPresenterProvider.get());
    ProductGroupFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  private ProductFragment injectProductFragment(ProductFragment instance) {
    // Shared cached presenter, plus preferences fetched from the module with a null check.
    ProductFragment_MembersInjector.injectPresenter(instance, productFragmentPresenterProvider.get());
    ProductFragment_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appModule.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  private OrderDetailsFragment injectOrderDetailsFragment(OrderDetailsFragment instance) {
    // A new OrderDetailsPresenter per fragment, connected to the shared Bus.
    OrderDetailsFragment_MembersInjector.injectPresenter(instance, new OrderDetailsPresenter(provideBusProvider.get()));
    return instance;
  }

  private OrderDetailsModel injectOrderDetailsModel(OrderDetailsModel instance) {
    // Only the preferences field is filled, so the model needs no other graph objects.
    OrderDetailsModel_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appModule.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  private OrderDetailsOptionsFragment injectOrderDetailsOptionsFragment(OrderDetailsOptionsFragment instance) {
    // Takes the cached presenter, which already holds its own Synchronizer, Bus and Messenger.
    OrderDetailsOptionsFragment_MembersInjector.injectPresenter(instance, orderDetailOptionsFragmentPresenterProvider.get());
    return instance;
  }

  private OrderDetailOptionsFragmentModel injectOrderDetailOptionsFragmentModel(OrderDetailOptionsFragmentModel instance) {
    // As with OrderDetailsModel, only preferences are injected, and a null from the module throws.
    OrderDetailOptionsFragmentModel_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appModule.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  private SynchronizeService injectSynchronizeService(SynchronizeService instance) {
    // The service receives preferences and the shared Bus; posting on that Bus can reach fragments
    // injected by this same component.
    SynchronizeService_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appModule.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method"));
    SynchronizeService_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  private TableFragment injectTableFragment(TableFragment instance) {
    // Each TableFragment gets a new presenter wrapping a new Synchronizer, built the same way as
    // in injectLoginActivity, with two separate new LocalDataSaver instances. The Messenger and
    // Bus are the shared ones.
    TableFragment_MembersInjector.injectPresenter(instance, new TableFragmentPresenter(messengerProvider.get(), new Synchronizer(messengerProvider.get(), Preconditions.checkNotNull(appModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method"), new ApiDownloader(new LocalDataSaver(messengerProvider.get()), Preconditions.checkNotNull(appModule.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method"), messengerProvider.get()), new LocalDataSaver(messengerProvider.get()), new pl.zennero.general.dataControl.ApiConnector()), provideBusProvider.get()));
    return instance;
  }

  private RoomFragment injectRoomFragment(RoomFragment instance) {
    // The presenter is the cached one, so all RoomFragment instances use the same
    // RoomFragmentPresenter and its Synchronizer.
    RoomFragment_MembersInjector.injectPresenter(instance, roomFragmentPresenterProvider.get());
    RoomFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  private NewOrderAndSummaryActivity injectNewOrderAndSummaryActivity(NewOrderAndSummaryActivity instance) {
    NewOrderAndSummaryActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  private BoardFragment injectBoardFragment(BoardFragment instance) {
    // Cached presenter plus the shared Messenger.
    BoardFragment_MembersInjector.injectPresenter(instance, boardFragmentPresenterProvider.get());
    BoardFragment_MembersInjector.injectMessenger(instance, messengerProvider.get());
    return instance;
  }

  private SplitActivity injectSplitActivity(SplitActivity instance) {
    SplitActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  private IngredientsFragment injectIngredientsFragment(IngredientsFragment instance) {
    // A new presenter per fragment, holding the shared Bus and Messenger.
    IngredientsFragment_MembersInjector.injectPresenter(instance, new IngredientsPresenter(provideBusProvider.get(), messengerProvider.get()));
    return instance;
  }

  private SplitProductActivity injectSplitProductActivity(SplitProductActivity instance) {
    SplitProductActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  private AvailableIngredientsFragment injectAvailableIngredientsFragment(AvailableIngredientsFragment instance) {
    // A new presenter for each fragment, connected only to the shared Bus.
    AvailableIngredientsFragment_MembersInjector.injectPresenter(instance, new AvailableIngredientsPresenter(provideBusProvider.get()));
    return instance;
  }

  private SplitProductFragment injectSplitProductFragment(SplitProductFragment instance) {
    // Same pattern: a new presenter per fragment holding the shared Bus.
    SplitProductFragment_MembersInjector.injectPresenter(instance, new SplitProductFragmentPresenter(provideBusProvider.get()));
    return instance;
  }

  /**
   * Collects the single required AppModule before the component is built; the private constructor
   * keeps builder() as the only entry point.
   */
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called; build() checks for that.
     */
    private AppModule appModule;

    private Builder() {
    }

    /**
     * Fails fast instead of building a component whose providers would all be given a null module.
     */
    public AppComponent build() {
      if (appModule == null) {
        // The message names the module class by its canonical name followed by "must be set".
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself, and initialize() reads appModule from it.
      return new DaggerAppComponent(this);
    }

    /**
     * Returns the same builder so calls can be chained; calling it twice keeps only the last
     * module.
     */
    public Builder appModule(AppModule appModule) {
      // A null argument throws a NullPointerException here, so a null module is rejected at the
      // setter rather than in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
