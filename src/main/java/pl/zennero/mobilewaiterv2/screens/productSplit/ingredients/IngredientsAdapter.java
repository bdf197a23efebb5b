/*
 * Shows a product's ingredients as tappable rows, and tapping an exchangeable row toggles it
 * between removed and its earlier status through the presenter. setList splits the incoming items
 * into two groups: exchangeable items that are not removed become visible rows and record their
 * current status as the old status, and all the rest are held aside unseen. addIngredtient appends
 * a new row. getList builds the list to save from the visible rows, then appends the hidden items.
 */
package pl.zennero.mobilewaiterv2.screens.productSplit.ingredients;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pl.zennero.general.items.IngredientStatus;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.textFormatters.NumberFormatter;
import pl.zennero.mobilewaiterv2.R;

public class IngredientsAdapter extends RecyclerView.Adapter {
    private final RecyclerView recyclerView;
    /**
     * Empty until setList replaces it, so getItemCount is 0 before the first load; addIngredtient
     * appends to whichever list is current.
     */
    private List<ProductForOrder> products = new ArrayList<>();
    /**
     * Filled by setList with items that get no row; getList appends them untouched after the
     * visible rows.
     */
    private List<ProductForOrder> productsNotVisibleOnList;
    private final IngredientsPresenter presenter;


    public IngredientsAdapter(RecyclerView allProducts, IngredientsPresenter presenter) {
        this.recyclerView = allProducts;
        this.presenter = presenter;
    }

    public void addIngredtient(ProductForOrder p) {
        // A new ProductForOrder built from p is stored rather than p itself, and the row is
        // announced at the last index.
        products.add(new ProductForOrder(p));
        notifyItemInserted(products.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_ingredient, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up when the click happens, not when the view was bound,
                // so it follows items inserted after the view was created. It is -1 while the row
                // is not bound.
                int position = recyclerView.getChildAdapterPosition(v);
                if (position >= 0) doClick(position);
            }
        });

        return new MyViewHolder(view);
    }

    private void doClick(int position) {
        ProductForOrder relation = products.get(position);

        if (relation.isExchangeable()) {
            // Both arguments are the same object from products; the presenter flips its disabled
            // flag, status and the running price, and notifyItemChanged rebinds the row so its
            // alpha and label follow the new status.
            presenter.onProductClick(products.get(position), relation);
            notifyItemChanged(position);
        } else {
            // Rows added through addIngredtient are not filtered, so a non-exchangeable row can be
            // shown, and tapping it only raises the presenter's snackbar.
            presenter.noify();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ProductForOrder ingredientForOrder = products.get(position);

        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.name.setText(ingredientForOrder.getName().toUpperCase());

        String formatedPrice = NumberFormatter.formatDouble(ingredientForOrder.getPrice(), 2);
        String formatedAmount = NumberFormatter.formatDouble(ingredientForOrder.getAmount(), 2);

        // Shows amount and unit price, each formatted with 2 as the digits argument and joined
        // with " x ".
        myViewHolder.price.setText(formatedAmount + " x " + formatedPrice);
        String fullPriceStirng = NumberFormatter.formatDouble(ingredientForOrder.getFullPrice(), 2);

        myViewHolder.fullPrice.setText(fullPriceStirng);
        // Holders are reused, so both branches set alpha and comment: removed rows are dimmed to
        // 0.7 and labelled, and all other rows are reset to full alpha and an empty comment.
        if (ingredientForOrder.getIngredientStatus() != IngredientStatus.REMOVED.getValue()) {
            myViewHolder.itemView.setAlpha(1f);
            myViewHolder.comment.setText("");

        } else {
            myViewHolder.itemView.setAlpha(0.7f);
            myViewHolder.comment.setText("Usunięto");
        }

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public void setList(List<ProductForOrder> list) {
        // Fresh lists are built, so the caller's list object is never changed, though its items
        // get their old status set.
        this.products = new ArrayList<>();

        this.productsNotVisibleOnList = new ArrayList<>();

        for (ProductForOrder p : list) {
            if (p.isExchangeable() && p.getIngredientStatus() != IngredientStatus.REMOVED.getValue()) {
                // The status at load time becomes the old status, which onProductClick restores on
                // re-enable and getList compares against to detect a change.
                p.setIngredientStatusOld(p.getIngredientStatus());

                products.add(p);

            } else {
                productsNotVisibleOnList.add(p);

            }
        }
        notifyDataSetChanged();
    }

    public List<ProductForOrder> getList() {


        List<ProductForOrder> temp = new ArrayList<>();


        for (ProductForOrder p : products) {
            // A row whose old status is -1 or ADDED, that was never printed and is now REMOVED is
            // left out. Because saveIngredients deletes every stored child first, such a row
            // disappears entirely, while a loaded NOT_MOD row that is now REMOVED is kept.
            if ((p.getIngredientStatusOld() == -1 || p.getIngredientStatusOld() == IngredientStatus.ADDED.getValue())
                    && !p.isPrintedOnKitchen() && p.getIngredientStatus() == IngredientStatus.REMOVED.getValue()) {
                // unprinted ingredients that were added and then removed are dropped

            } else {
                if (p.getIngredientStatusOld() != p.getIngredientStatus()) {
                    // A changed status clears the printed flag so the kitchen gets the item again.
                    p.setPrintedOnKitchen(false);
                }
                temp.add(p);

            }
        }
        temp.addAll(productsNotVisibleOnList);

        return temp;
    }

    /**
     * Caches the four text views of a row so binding does not search the layout again.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, price, fullPrice, comment;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.product_name);
            price = itemView.findViewById(R.id.product_price);
            fullPrice = itemView.findViewById(R.id.full_product_price);
            comment = itemView.findViewById(R.id.product_comment);


        }
    }
}
