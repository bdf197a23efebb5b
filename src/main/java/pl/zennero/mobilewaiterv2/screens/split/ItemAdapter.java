/*
 * Shows the (id, product) pairs of one column of a two-column drag board as cards and passes taps
 * on a card to the presenter, together with both column indexes and the column's current list.
 * Each bind picks one of two layouts. Products flagged as a line get a thin separator row. Other
 * products get a full card with name, amount times price, total, comment and a collapsible add-on
 * list. The column fixed at construction and its partner in otherColumn go with every click, while
 * calculateFullPrice and getItems read the live item list for the header and for callers.
 */
package pl.zennero.mobilewaiterv2.screens.split;

import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.woxthebox.draglistview.BoardView;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;
import java.util.List;

import pl.zennero.androidwidgets.size.ListViewResizer;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.textFormatters.NumberFormatter;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.screens.summary.orderDetails.addons.AddonListAdapter;

class ItemAdapter extends DragItemAdapter<Pair<Long, ProductForOrder>, ItemAdapter.ViewHolder> {

    private int mLayoutId;
    private int mGrabHandleId;
    private boolean mDragOnLongPress;
    private final int column;
    private final BoardFragmentPresenter presenter;
    private final TextView header;
    private final BoardView boardView;
    private int otherColumn;

    ItemAdapter(ArrayList<Pair<Long, ProductForOrder>> list, int layoutId, int grabHandleId, boolean dragOnLongPress, BoardView boardView, int column, BoardFragmentPresenter presenter, TextView header) {
        this.presenter = presenter;
        this.header = header;
        // Column 0 pairs with 1 and any other column pairs with 0, so a column of 1 gives an
        // otherColumn of 0.
        if (column == 0)
            otherColumn = 1;
        else
            otherColumn = 0;
        mLayoutId = layoutId;
        mGrabHandleId = grabHandleId;
        mDragOnLongPress = dragOnLongPress;
        this.boardView = boardView;
        this.column = column;
        // Stable ids come from the Long half of each pair through getItemId, so the ids in the
        // list should be unique for items to be tracked correctly while they move.
        setHasStableIds(true);
        setItemList(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The base bind runs first, so the drag library's handling of this holder is set up before
        // the child views are filled.
        super.onBindViewHolder(holder, position);

        ProductForOrder product = getItemList().get(position).second;
        // Add-ons are read for every row, including separator rows, which do not use them.
        List<ProductForOrder> addons = product.getAddonsFromDB();

        // Holders are recycled, so each branch sets height and visibility for every child view
        // itself; otherwise a holder reused after a separator bind would keep its hidden fields.
        if (product.isLine()) {
            product.getName();
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            prepareLineView(holder, layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            prepareProductView(holder, layoutParams, product, addons, position);
        }
    }

    private void prepareProductView(final ViewHolder holder, ViewGroup.LayoutParams layoutParams, ProductForOrder product, List<ProductForOrder> addons, int position) {

        holder.name.setText(product.getName());

        String priceAsString = NumberFormatter.formatDouble(product.getPrice(), 2);
        String amountAsString = NumberFormatter.formatDouble(product.getAmount(), 2);
        // For an amount of 2 and a price of 12.5, each is formatted to two decimals and shown as
        // amount, " x  ", price, then " zł".
        holder.price.setText(amountAsString + " x  " + priceAsString + " zł");

        holder.name.setVisibility(View.VISIBLE);
        holder.price.setVisibility(View.VISIBLE);
        holder.fullPrice.setVisibility(View.VISIBLE);

        // A null or empty add-on list hides the toggle button. Otherwise a fresh adapter is set
        // and the list view is sized to the height of all its items, so it shows them in full when
        // expanded.
        if (addons != null && addons.size() > 0) {
            holder.addonsButton.setVisibility(View.VISIBLE);
            AddonListAdapter adapter = new AddonListAdapter(presenter.getContext(), addons);
            holder.listView.setAdapter(adapter);
            ListViewResizer.setListViewHeightBasedOnItems(holder.listView);
        } else {
            holder.addonsButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(product.getComment())) {
            holder.comment.setText(product.getComment());
            holder.comment.setVisibility(View.VISIBLE);
        } else {
            holder.comment.setVisibility(View.GONE);
        }

        // Each bind starts with the add-on list collapsed and the button offering to show it.
        if (!product.isLine()) {
            holder.listView.setVisibility(View.GONE);
            holder.addonsButton.setText(R.string.show_addons);
        }

        String fullPriceAsString = NumberFormatter.formatDouble(product.getFullPrice(), 2) + " zł";

        // Wrap content undoes the fixed height that a separator bind may have left on a recycled
        // holder.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(layoutParams);
        holder.fullPrice.setText(fullPriceAsString);

        // The listener is replaced on every bind, so it always acts on this holder's current
        // views. It only flips the list's visibility and the button label between show and hide.
        holder.addonsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int visibility = holder.listView.getVisibility();
                if (visibility == View.GONE) {
                    holder.listView.setVisibility(View.VISIBLE);
                    holder.addonsButton.setText(R.string.hide_addons);
                } else {
                    holder.listView.setVisibility(View.GONE);
                    holder.addonsButton.setText(R.string.show_addons);
                }
            }
        });
    }

    private void prepareLineView(ViewHolder holder, ViewGroup.LayoutParams layoutParams) {
        // The height is in pixels, since LayoutParams heights are pixel values.
        layoutParams.height = 80;
        holder.itemView.setLayoutParams(layoutParams);
        holder.name.setVisibility(View.GONE);
        holder.price.setVisibility(View.GONE);
        holder.fullPrice.setVisibility(View.GONE);
        holder.comment.setVisibility(View.GONE);
        holder.listView.setVisibility(View.GONE);
        holder.addonsButton.setVisibility(View.GONE);
    }

    @Override
    public long getItemId(int position) {
        // Returns the Long half of the pair, the stable id. mItemList is the drag library's
        // backing list.
        return mItemList.get(position).first;
    }

    /**
     * Holds the child views of one card. The grab handle id and the long-press flag are read from
     * the enclosing adapter, so holders are created through it.
     */
    class ViewHolder extends DragItemAdapter.ViewHolder {
        TextView name;
        TextView price;
        TextView fullPrice;
        TextView comment;
        ListView listView;
        Button addonsButton;

        public ViewHolder(final View itemView) {
            super(itemView, mGrabHandleId, mDragOnLongPress);
            name = itemView.findViewById(R.id.product_name);
            price = itemView.findViewById(R.id.product_price);
            fullPrice = itemView.findViewById(R.id.full_product_price);
            comment = itemView.findViewById(R.id.product_comment);
            addonsButton = itemView.findViewById(R.id.addons_button);
            listView = itemView.findViewById(R.id.addons_list_view);
        }

        @Override
        public void onItemClicked(View view) {
            // moveToOtherActivity is always false here, and the 0 after otherColumn is a fixed
            // argument; the presenter also receives this column's whole current list.
            boolean moveToOtherActivity = false;
            // getAdapterPosition is negative while a pending change leaves the holder without a
            // position, so such clicks are dropped.
            if (getAdapterPosition() >= 0) {
                presenter.onItemClicked(column, getAdapterPosition(), otherColumn, 0, moveToOtherActivity, getItemList());
            }
        }

        @Override
        public boolean onItemLongClicked(View view) {
            // Reports the long press as handled and does nothing else.
            return true;
        }
    }

    /**
     * Sums the current list through the presenter and writes the column label plus the sum into
     * the header, so a sum of 42.5 shows the label, then "42.50 zł". Call it after the list
     * changes to keep the header current.
     */
    public void calculateFullPrice() {
        double sum = presenter.calculateOrderPrice(getItemList());
        header.setText(presenter.getColumnString() + " " + NumberFormatter.formatDouble(sum, 2) + " zł");
    }

    /**
     * Builds a new list of the products in board order, without their ids. Changing this list
     * leaves the adapter's list as it is, though both hold the same product objects.
     */
    public List<ProductForOrder> getItems(){
        List<ProductForOrder> products = new ArrayList<>();
        for(Pair<Long, ProductForOrder> p : getItemList()){
            products.add(p.second);
        }
        return products;
    }
}
