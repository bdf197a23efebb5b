/*
 * Declares the Dagger component that fills dependencies into the app's activities, fragments,
 * screen models and synchronization service. Dagger builds the implementation from this interface
 * and the bindings in AppModule. Callers construct one component object and pass each target to
 * the matching inject method after the target exists, so that its injected members are set before
 * they are used.
 */
package pl.zennero.mobilewaiterv2.dependencyInjection;

import dagger.Component;

import javax.inject.Singleton;

import pl.zennero.mobilewaiterv2.navigationDrawer.NavigationDrawerActivity;
import pl.zennero.mobilewaiterv2.screens.MainActivity;
import pl.zennero.mobilewaiterv2.screens.login.LoginActivity;
import pl.zennero.mobilewaiterv2.screens.menu.MenuFragment;
import pl.zennero.mobilewaiterv2.screens.newOrder.NewOrderFragment;
import pl.zennero.mobilewaiterv2.screens.newOrder.product.ProductFragment;
import pl.zennero.mobilewaiterv2.screens.newOrder.productGroup.ProductGroupFragment;
import pl.zennero.mobilewaiterv2.screens.option.OptionActivity;
import pl.zennero.mobilewaiterv2.screens.option.dbOption.DbOptionFragment;
import pl.zennero.mobilewaiterv2.screens.option.generalOption.GeneralOptionFragment;
import pl.zennero.mobilewaiterv2.screens.productSplit.SplitProductActivity;
import pl.zennero.mobilewaiterv2.screens.productSplit.SplitProductFragment;
import pl.zennero.mobilewaiterv2.screens.productSplit.groups.AvailableIngredientsFragment;
import pl.zennero.mobilewaiterv2.screens.productSplit.ingredients.IngredientsFragment;
import pl.zennero.mobilewaiterv2.screens.room.RoomFragment;
import pl.zennero.mobilewaiterv2.screens.room.table.TableFragment;
import pl.zennero.mobilewaiterv2.screens.room.table.TableFragmentModel;
import pl.zennero.mobilewaiterv2.screens.split.BoardFragment;
import pl.zennero.mobilewaiterv2.screens.split.BoardFragmentModel;
import pl.zennero.mobilewaiterv2.screens.split.SplitActivity;
import pl.zennero.mobilewaiterv2.screens.summary.NewOrderAndSummaryActivity;
import pl.zennero.mobilewaiterv2.screens.summary.orderDetails.OrderDetailsFragment;
import pl.zennero.mobilewaiterv2.screens.summary.orderDetails.OrderDetailsModel;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.OrderDetailOptionsFragmentModel;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.OrderDetailsOptionsFragment;
import pl.zennero.mobilewaiterv2.synchronization.SynchronizeService;

/**
 * With Singleton scope, AppModule bindings marked Singleton give one shared instance per component
 * object, so targets share them only if they reuse the same component.
 */
@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {
     // Each inject method fills the injected fields and methods of the exact parameter type. A
     // subclass passed here receives only the members Dagger sees on the declared type, so every
     // new injection target needs its own overload.
     void inject(NavigationDrawerActivity navigationDrawerActivity);

     void inject(MainActivity mainActivity);

     void inject(LoginActivity loginActivity);

     void inject(MenuFragment menuFragment);

     void inject(NewOrderFragment newOrderFragment);

     void inject(ProductFragment productFragmentModel);

     void inject(ProductGroupFragment productGroupFragment);

     void inject(OptionActivity optionActivity);

     void inject(DbOptionFragment dbOptionFragment);

     void inject(GeneralOptionFragment generalOptionFragment);

     void inject(SplitProductActivity splitProductActivity);

     void inject(SplitProductFragment splitProductFragment);

     void inject(AvailableIngredientsFragment availableIngredientsFragment);

     void inject(IngredientsFragment ingredientsFragment);

     void inject(RoomFragment roomFragment);

     void inject(TableFragment tableFragment);

     // Plain model objects are injected the same way as fragments, by passing an existing instance
     // rather than having Dagger construct it.
     void inject(TableFragmentModel tableFragmentModel);

     void inject(BoardFragment boardFragment);

     void inject(BoardFragmentModel boardFragmentModel);

     void inject(SplitActivity splitActivity);

     void inject(NewOrderAndSummaryActivity newOrderAndSummaryActivity);

     void inject(OrderDetailsFragment orderDetailsFragment);

     void inject(OrderDetailsModel orderDetailsModel);

     void inject(OrderDetailOptionsFragmentModel orderDetailOptionsFragmentModel);

     void inject(OrderDetailsOptionsFragment orderDetailsOptionsFragment);

     // The synchronization service receives the same scoped instances as the screens, provided the
     // same component object is used.
     void inject(SynchronizeService synchronizeService);


}
