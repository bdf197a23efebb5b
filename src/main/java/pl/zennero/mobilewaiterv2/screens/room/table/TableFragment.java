/*
 * Shows a room's tables as a three-column grid of cards, each listing its orders with their
 * prices. The presenter is injected whenever the view is created, attached in onStart and detached
 * in onStop. onStart also builds a fresh adapter from the tables of the room whose id is in the
 * arguments, so returning to the page reloads them. Taps and long taps on a card go to
 * presenter.onTableClick with the table and its grid position.
 */
package pl.zennero.mobilewaiterv2.screens.room.table;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import javax.inject.Inject;

import pl.zennero.general.items.Order;
import pl.zennero.general.items.Table;
import pl.zennero.general.textFormatters.NumberFormatter;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;

/**
 * One page of the rooms pager: the tiles of the tables of room "roomId" with their orders on the
 * device.
 */
public class TableFragment extends Fragment {

    @Inject
    TableFragmentPresenter presenter;
    private RecyclerView tablesRecyclerView;

    public TableFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must happen here, before onStart, which uses the presenter.
        App.component.inject(this);
        View view = inflater.inflate(R.layout.fragment_table, container, false);
        tablesRecyclerView = view.findViewById(R.id.tablesRecyclerView);
        tablesRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onAttach(this);
        // The arguments must hold "roomId". The value -1 makes the presenter list the tables of
        // the logged user's orders instead of a room's tables.
        tablesRecyclerView.setAdapter(new TableListAdapter(presenter.getTablesForRoom(getArguments().getLong("roomId"))));
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    private class TableListAdapter extends RecyclerView.Adapter<TableListAdapter.TableViewHolder> {

        private final List<Table> tables;

        TableListAdapter(List<Table> tables) {
            this.tables = tables;
        }

        @Override
        public TableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TableViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_table, parent, false));
        }

        /**
         * A free table keeps the plain colour; a table with orders is marked, and a ready table
         * gets the confirm colour.
         */
        @Override
        public void onBindViewHolder(TableViewHolder holder, int position) {
            Table table = tables.get(position);
            // Orders are queried again on every bind, so a rebind shows the rows currently on the
            // device.
            List<Order> orders = presenter.getOrdersForTable(table);
            StringBuilder text = new StringBuilder();
            for (Order order : orders) {
                text.append(order.getName()).append("  ").append(NumberFormatter.formatDouble(order.getPrice(), 2)).append(" zł\n");
            }
            holder.name.setText(table.getName());
            // trim drops the newline after the last order. With no orders the text is empty.
            holder.orders.setText(text.toString().trim());
            // Readiness wins over the order count: a ready table gets the confirm colour even when
            // it has no orders.
            int color = table.isReady() ? R.color.confirmColor : orders.isEmpty() ? R.color.notSelectedProduct : R.color.selectedProduct;
            ((CardView) holder.itemView).setCardBackgroundColor(ContextCompat.getColor(getContext(), color));
        }

        @Override
        public int getItemCount() {
            return tables.size();
        }

        class TableViewHolder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView orders;

            TableViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.table_name);
                orders = itemView.findViewById(R.id.table_orders);
                itemView.setOnClickListener(v -> {
                    // getAdapterPosition is negative while the holder is not bound to a position,
                    // for example during a data change. Such taps are ignored rather than indexing
                    // the list with it.
                    if (getAdapterPosition() >= 0)
                        presenter.onTableClick(tables.get(getAdapterPosition()), getAdapterPosition(), false);
                });
                itemView.setOnLongClickListener(v -> {
                    if (getAdapterPosition() >= 0)
                        presenter.onTableClick(tables.get(getAdapterPosition()), getAdapterPosition(), true);
                    // Returning true consumes the long press, so no plain click follows it.
                    return true;
                });
            }
        }
    }
}
