/*
 * Behaviour each table state implements for a tap and a long press, given the table, position and
 * order.
 */
package pl.zennero.mobilewaiterv2.screens.room.table.states;

import pl.zennero.general.items.Order;
import pl.zennero.general.items.Table;

public interface TableState {
    void onClick(Table table, int position, Order order);
    void onLongClick(Table table, int position, Order order);
}
