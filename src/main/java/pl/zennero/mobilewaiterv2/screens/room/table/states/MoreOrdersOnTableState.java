/*
 * Handles taps on a table holding several orders by listing them in a cancelable dialog, and a
 * long press behaves exactly like a tap. Each tap builds a new list view and dialog, asks the
 * presenter for the table's orders and leaves the rows to OrderArrayAdapter.
 */
package pl.zennero.mobilewaiterv2.screens.room.table.states;

import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import java.util.List;

import pl.zennero.androidwidgets.CustomLayouts.CustomDialog;
import pl.zennero.general.items.Order;
import pl.zennero.general.items.Table;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.screens.room.table.OrderArrayAdapter;
import pl.zennero.mobilewaiterv2.screens.room.table.TableFragmentPresenter;

public class MoreOrdersOnTableState implements TableState {
    private TableFragmentPresenter presenter;
    private CustomDialog dialog;
    private ListView listView;

    public MoreOrdersOnTableState(TableFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(Table table, int position, Order order) {
        listView = new ListView(presenter.getContext());
        List<Order> ordersForTable = presenter.getOrdersForTable(table);

        AlertDialog.Builder builder = new AlertDialog.Builder(presenter.getContext(), R.style.StyledDialog);
        builder.setCancelable(true);
        builder.setView(listView);
        CustomDialog dialog = new CustomDialog(builder.create());
        // The dialog is created before the adapter so that the adapter can be given it, along with
        // the presenter, table and position.
        listView.setAdapter(new OrderArrayAdapter(presenter.getContext(), ordersForTable, presenter,
                table, position, dialog));

        // Table clicks are unlocked here, before the dialog is shown, rather than when it is
        // dismissed.
        presenter.unlockTableClick();
        dialog.show();
    }

    @Override
    public void onLongClick(Table table, int position, Order order) {
        onClick(table, position, order);
    }
}
