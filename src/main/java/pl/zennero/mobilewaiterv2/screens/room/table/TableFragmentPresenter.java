package pl.zennero.mobilewaiterv2.screens.room.table;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import pl.zennero.androidwidgets.BaseInterfaces.FragmentPresenter;
import pl.zennero.coneydatabase.databaseHelper.callback.CCallback;
import pl.zennero.general.items.Order;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.items.Table;
import pl.zennero.messenger.messages.Messenger;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.screens.newOrder.NewOrderFragment;
import pl.zennero.mobilewaiterv2.screens.room.RefreshTableListEvent;
import pl.zennero.mobilewaiterv2.screens.room.table.states.EmptyTableState;
import pl.zennero.mobilewaiterv2.screens.room.table.states.MoreOrdersOnTableState;
import pl.zennero.mobilewaiterv2.screens.room.table.states.OneOrderOnTableState;
import pl.zennero.mobilewaiterv2.screens.room.table.states.TableState;
import pl.zennero.mobilewaiterv2.screens.split.SplitActivity;
import pl.zennero.mobilewaiterv2.screens.summary.NewOrderAndSummaryActivity;
import pl.zennero.mobilewaiterv2.synchronization.Synchronizer;
import welvaro.com.github.snappyandroid.query.From;
import welvaro.com.github.snappyandroid.query.Select;

/**
 * Presenter of one room page. A table click goes to the state that fits the table's number of
 * orders; while a state works on an order, further clicks are ignored.
 */
public class TableFragmentPresenter implements FragmentPresenter {

    private TableFragment fragment;
    private final Messenger messenger;
    private final Synchronizer synchronizer;
    private final Bus bus;
    private final TableFragmentModel model;
    private final TableState emptyTableState;
    private final TableState oneOrderOnTableState;
    private final TableState moreOrdersOnTableState;
    private boolean tableClickLocked;
    /**
     * An order sent while its removal from the server is pending goes out once the removal is
     * done, so the two requests cannot arrive in the wrong order.
     */
    private boolean removalPending;
    private Order orderAfterRemoval;

    @Inject
    public TableFragmentPresenter(Messenger messenger, Synchronizer synchronizer, Bus bus) {
        this.messenger = messenger;
        this.synchronizer = synchronizer;
        this.bus = bus;
        model = new TableFragmentModel();
        emptyTableState = new EmptyTableState(this, model);
        oneOrderOnTableState = new OneOrderOnTableState(this, model);
        moreOrdersOnTableState = new MoreOrdersOnTableState(this);
    }

    @Override
    public void onAttach(Fragment fragment) {
        this.fragment = (TableFragment) fragment;
        tableClickLocked = false;
    }

    @Override
    public void onStop() {
        fragment = null;
    }

    /**
     * The room's tables by name; the pseudo-room -1 holds the tables of the logged user's orders.
     */
    public List<Table> getTablesForRoom(long roomId) {
        if (roomId != -1) {
            return new Select().from(Table.class).where("room = ?", roomId).orderBy("name").execute();
        }
        Map<Long, Table> tables = new LinkedHashMap<>();
        Long userId = App.currentUser != null ? App.currentUser.getId() : null;
        for (Order order : new Select().from(Order.class).where().eq(Order.Columns.AUTHOR, userId)
                .orderBy(Order.Columns.NAME).<Order>execute()) {
            if (order.getTable() != null) tables.put(order.getTable().getId(), order.getTable());
        }
        return new ArrayList<>(tables.values());
    }

    /**
     * The table's orders on the device; only the logged user's when "only my orders" is on.
     */
    public List<Order> getOrdersForTable(Table table) {
        From orders = new Select().from(Order.class).where(Order.Columns.TABLE + " = ?", table.getId());
        if (App.onlyMyOrders) {
            orders.and().eq(Order.Columns.AUTHOR, App.currentUser != null ? App.currentUser.getId() : null);
        }
        return orders.orderBy(Order.Columns.NAME).execute();
    }

    public void onTableClick(Table table, int position, boolean longClick) {
        if (tableClickLocked) {
            return;
        }
        List<Order> orders = getOrdersForTable(table);
        TableState state = orders.isEmpty() ? emptyTableState
                : orders.size() == 1 ? oneOrderOnTableState : moreOrdersOnTableState;
        Order order = orders.size() == 1 ? orders.get(0) : null;
        if (longClick) {
            state.onLongClick(table, position, order);
        } else {
            state.onClick(table, position, order);
        }
    }

    /**
     * A pick from the list of a table's orders carries on as a click on a table with that one
     * order.
     */
    public void onOrderPicked(Table table, int position, Order order, boolean longClick) {
        if (longClick) {
            oneOrderOnTableState.onLongClick(table, position, order);
        } else {
            oneOrderOnTableState.onClick(table, position, order);
        }
    }

    public Context getContext() {
        return fragment.getContext();
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from(getContext());
    }

    public void lockTableClick() {
        tableClickLocked = true;
    }

    public void unlockTableClick() {
        tableClickLocked = false;
    }

    /**
     * Order lines left on the device that were never sent, as LoginPresenter counts them.
     */
    public boolean isAnyOrderRestored() {
        return !getRestoredProducts().isEmpty();
    }

    public List<ProductForOrder> getRestoredProducts() {
        return new Select().from(ProductForOrder.class).where("PARENT_PRODUCT IS NULL").orderBy("position").execute();
    }

    /**
     * Stores the lines of an order opened from the server, with their addons, for the summary.
     */
    public void saveRestoredProducts(List<ProductForOrder> products) {
        if (products != null) {
            for (ProductForOrder p : products) {
                p.save();
            }
        }
    }

    public void getOrderFromApi(CCallback<?> callback, Order order) {
        synchronizer.getOrder(callback, new CCallback<>("unlockTableClick", this), order);
    }

    public void lockOrderFromTable(Order order, boolean lock, Runnable onSuccess) {
        synchronizer.lockOrderFromWebService(order, lock, onSuccess);
    }

    public void removeOrderFromTable(Order order) {
        removalPending = true;
        synchronizer.removeOrderFromWebService(order, new CCallback<>("onOrderRemoved", this));
    }

    public void onOrderRemoved() {
        removalPending = false;
        if (orderAfterRemoval != null) {
            Order order = orderAfterRemoval;
            orderAfterRemoval = null;
            sendOrder(order);
        }
    }

    public void sendOrderToWebService(Order order, Table table) {
        order.setTable(table);
        if (removalPending) {
            orderAfterRemoval = order;
        } else {
            sendOrder(order);
        }
    }

    private void sendOrder(Order order) {
        synchronizer.sendOrderToWebService(order, new CCallback<>("onOrderSent", this, String.class),
                new CCallback<>("refreshTables", this));
    }

    /**
     * The merged order is on its table, so the lines kept on the device are done with.
     */
    public void onOrderSent(String tableName) {
        model.removeProductsForOrder();
        refreshTables();
    }

    public void cancelOrder(Order order) {
        synchronizer.cancelOrder(order, this::refreshTables);
    }

    public void refreshTables() {
        bus.post(new RefreshTableListEvent());
    }

    public void sendMessage(String message) {
        messenger.showSnackbar(message);
    }

    public void goToSummary() {
        getContext().startActivity(new Intent(getContext(), NewOrderAndSummaryActivity.class));
    }

    public void goToProducts() {
        messenger.showFragment(new NewOrderFragment(), false);
    }

    public void goToSplit() {
        getContext().startActivity(new Intent(getContext(), SplitActivity.class));
    }
}
