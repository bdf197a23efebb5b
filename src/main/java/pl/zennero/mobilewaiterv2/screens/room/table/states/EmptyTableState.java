/*
 * Handles taps on a table that has no order. The tapped table and order become the app-wide
 * current ones, the presenter navigates to a screen chosen by device type, and long presses do
 * nothing.
 */
package pl.zennero.mobilewaiterv2.screens.room.table.states;

import pl.zennero.general.items.Order;
import pl.zennero.general.items.Table;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.screens.room.table.TableFragmentModel;
import pl.zennero.mobilewaiterv2.screens.room.table.TableFragmentPresenter;

public class EmptyTableState implements TableState {

    private final TableFragmentModel model;
    private TableFragmentPresenter presenter;

    public EmptyTableState(
            TableFragmentPresenter presenter,
            TableFragmentModel model) {

        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public void onClick(final Table table, int position, Order order) {
        App.currentOrder = order;
        App.currentTable = table;

        // The isTablet boolean resource picks the target: tablets open the summary, and other
        // devices open the product list.
        if (presenter.getContext().getResources().getBoolean(R.bool.isTablet)) {
            presenter.goToSummary();
        } else {
            presenter.goToProducts();
        }
        presenter.unlockTableClick();
    }

    @Override
    public void onLongClick(Table table, int position, Order order) {

    }
}
