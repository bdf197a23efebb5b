/*
 * Fills two-line list rows with an order's name, its price in zł and its author's full name. A tap
 * or long tap on a row dismisses the dialog and then calls presenter.onOrderPicked with the table
 * and position the adapter was built with.
 */
package pl.zennero.mobilewaiterv2.screens.room.table;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import pl.zennero.androidwidgets.CustomLayouts.CustomDialog;
import pl.zennero.general.items.Order;
import pl.zennero.general.items.Table;
import pl.zennero.general.textFormatters.NumberFormatter;

/**
 * Rows of the dialog listing a table's orders. Picking a row closes the dialog and carries on as a
 * click, or a long click, on a table with that one order.
 */
public class OrderArrayAdapter extends ArrayAdapter<Order> {

    private final TableFragmentPresenter presenter;
    private final Table table;
    private final int position;
    private final CustomDialog dialog;

    public OrderArrayAdapter(Context context, List<Order> orders, TableFragmentPresenter presenter,
                             Table table, int position, CustomDialog dialog) {
        // The base class inflates simple_list_item_2 and writes each Order's toString into text1.
        // getView overwrites that text right after.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, orders);
        this.presenter = presenter;
        this.table = table;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        View view = super.getView(index, convertView, parent);
        final Order order = getItem(index);
        ((TextView) view.findViewById(android.R.id.text1)).setText(order.getName() + "  "
                + NumberFormatter.formatDouble(order.getPrice(), 2) + " zł");
        ((TextView) view.findViewById(android.R.id.text2)).setText(order.getUser() != null
                ? order.getUser().getName() + " " + order.getUser().getSurname() : "");
        // Listeners are set on every bind, because a recycled row would otherwise keep the order
        // of the row it showed last.
        view.setOnClickListener(v -> pick(order, false));
        view.setOnLongClickListener(v -> {
            pick(order, true);
            return true;
        });
        return view;
    }

    private void pick(Order order, boolean longClick) {
        // Dismissing first closes the list before the presenter starts the one-order flow for the
        // picked order.
        dialog.dismiss();
        presenter.onOrderPicked(table, position, order, longClick);
    }
}
