/*
 * Binds products to clickable cards in the grid and keeps a parallel list of order amounts, one
 * per product, which is loaded from the presenter each time the list is set. Clicks and long
 * clicks look up the card's adapter position, forward the product to the presenter and redraw that
 * card. A click also raises the local amount, so the card shows as picked at once. Cards with a
 * positive amount take the presenter's picked color; the others take the product's own color or
 * the fallback color given with the list.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder.product;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pl.zennero.general.items.Product;
import pl.zennero.mobilewaiterv2.R;

public class ProductListAdapter extends RecyclerView.Adapter {

    private final RecyclerView recyclerView;
    private final ProductFragmentPresenter presenter;
    private List<Product> products = new ArrayList<Product>();
    /**
     * refreshAmounts keeps this list index-aligned with products, and both the click handler and
     * onBindViewHolder index the two lists with the same position.
     */
    private List<Double> amounts = new ArrayList<Double>();
    /**
     * Fallback background for products without a color; it stays 0 until setList supplies one.
     */
    private int color;
    /**
     * Zero keeps the card layout's own width; any other value is forced as the width in pixels.
     */
    private final int maxItemWidth;


    public ProductListAdapter(List<Product> products, RecyclerView recyclerView, ProductFragmentPresenter presenter, int maxItemWidth) {
        this.products = products;
        this.recyclerView = recyclerView;
        this.presenter = presenter;
        this.maxItemWidth = maxItemWidth;

        refreshAmounts();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_product, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int itemPosition = recyclerView.getChildAdapterPosition(view);
                // getChildAdapterPosition returns -1 when the view is no longer bound to a
                // position. In that case the increment is skipped, and doClick does nothing
                // either.
                if (itemPosition >= 0)
                    amounts.set(itemPosition, amounts.get(itemPosition) + 1);
                doClick(view);
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                recyclerView.getChildAdapterPosition(view);
                doLongClick(view);
                return true;
            }
        });


        return new MyViewHolder(view);
    }

    private void doClick(View view) {
        int positionInList = recyclerView.getChildAdapterPosition(view);

        // The presenter handles the click before the card is redrawn, and afterOnProductClick runs
        // last, after the redraw request.
        if (positionInList >= 0) {
            Product product = products.get(positionInList);
            presenter.onProductClick(product, positionInList);
            notifyItemChanged(positionInList);
            presenter.afterOnProductClick();
        }

    }

    private void doLongClick(View view) {
        int positionInList = recyclerView.getChildAdapterPosition(view);
        if (positionInList >= 0) {
            Product product = products.get(positionInList);
            presenter.onProductLongClick(product);
            notifyItemChanged(positionInList);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final MyViewHolder myHolder = (MyViewHolder) holder;

        ViewGroup.LayoutParams params = myHolder.itemView.getLayoutParams();


        CardView cardView = (CardView) holder.itemView;

        if (maxItemWidth != 0)
            params.width = maxItemWidth;
        myHolder.itemView.setLayoutParams(params);


        Product product = products.get(position);
        String name = product.getName().toUpperCase();
        // A positive amount takes priority, e.g. 1.0 gives the picked color even when the product
        // has its own. Otherwise the product's color string, parsed by Color.parseColor, is used,
        // and then the list's fallback color.
        if (amounts.get(position) > 0)
            cardView.setCardBackgroundColor(presenter.getPickedColor());
        else if (product.getColor() != null)
            cardView.setCardBackgroundColor(Color.parseColor(product.getColor()));
        else
            cardView.setCardBackgroundColor(color);

        myHolder.name.setText(name);
        // Shows the price with two decimals in the default locale, e.g. 12.5 becomes 12.50, or
        // 12,50 in a locale that uses a comma.
        myHolder.priceView.setText(String.format("%.2f", product.getPriceBrutto()));

    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    /**
     * Replacing the list reloads every amount from the presenter and redraws the whole grid; the
     * given list is stored as the adapter's list.
     */
    public void setList(List<Product> products, int color) {
        this.color = color;
        this.products = products;
        refreshAmounts();

    }

    private void refreshAmounts() {
        amounts.clear();

        for (Product p : products) {
            // One lookup per product, so amounts ends with products.size() entries in the same
            // order.
            double amount = presenter.findAmountForProduct(p);
            amounts.add(amount);
        }
        notifyDataSetChanged();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView priceView;

        public MyViewHolder(View pItem) {
            super(pItem);
            this.name = pItem.findViewById(R.id.product_name);
            this.priceView = pItem.findViewById(R.id.priceView);
        }


    }
}
