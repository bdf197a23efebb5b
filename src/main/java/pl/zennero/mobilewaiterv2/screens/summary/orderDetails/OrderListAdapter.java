/*
 * Shows the order's products as cards in a RecyclerView and routes card actions to the presenter.
 * The adapter owns the list it draws. The delete and add buttons, card clicks, and the touch
 * helper's deleteItem and moveItem calls change that list here and let the presenter save the
 * change and post events. Lines are drawn as short empty separators; other products are drawn as
 * full cards with price, comment and an expandable addon list. Listeners look up the card's
 * adapter position at click time, because removals and moves shift positions after binding.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderDetails;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pl.zennero.androidwidgets.size.ListViewResizer;
import pl.zennero.animator.ObjectAnimations;
import pl.zennero.animator.ScaleAnimations;
import pl.zennero.general.items.Permission;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.items.UserPermission;
import pl.zennero.general.textFormatters.NumberFormatter;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.permission.DialogAuthorization;
import pl.zennero.mobilewaiterv2.permission.validator.StornoValidator;
import pl.zennero.mobilewaiterv2.screens.summary.orderDetails.addons.AddonListAdapter;

public class OrderListAdapter extends RecyclerView.Adapter {

    private final OrderDetailsPresenter presenter;
    private List<ProductForOrder> products = new ArrayList<>();
    private RecyclerView recyclerView;

    /**
     * Keeps the passed list itself, so removals here change the caller's list until setProducts
     * replaces it with a filtered copy.
     */
    public OrderListAdapter(OrderDetailsPresenter presenter, List<ProductForOrder> products, RecyclerView recyclerView) {
        this.presenter = presenter;
        this.products = products;
        this.recyclerView = recyclerView;
    }

    /**
     * The presenter must get the product before it leaves the list; removing it first would hand
     * the presenter the next product. Afterwards the selected products are posted again from the
     * shortened list.
     */
    public void deleteItem(final int position) {
        presenter.removeProductForOrder(products.get(position));
        products.remove(position);
        notifyItemRemoved(position);
        // refresh lista wybranych pozycji
        presenter.updateListOfSelectedItems(products);
    }

    public boolean isItemPrintedOnKitchen(final int position) {
        return products.get(position).isPrintedOnKitchen();
    }

    /**
     * The product is read before removal and reinserted at the new index. The presenter swaps the
     * stored positions of the moving product and the one at the target. That matches the list
     * order when the two are neighbours, as in a move from 3 to 4.
     */
    public void moveItem(final int oldPosition, final int newPosition) {
        final ProductForOrder temp = products.get(oldPosition);
        presenter.moveProduct(products.get(oldPosition), products.get(newPosition));
        products.remove(oldPosition);
        products.add(newPosition, temp);
        notifyItemMoved(oldPosition, newPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_order_detail, viewGroup, false);

        // A negative position means the card is not bound to an item, for example while it is
        // being removed. Returning false in that case leaves the long click unconsumed.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = recyclerView.getChildAdapterPosition(v);
                if (pos < 0) {
                    return false;
                } else {
                    onCardDraggingStart(v, products.get(pos));
                    return true;
                }
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = recyclerView.getChildAdapterPosition(view);
                if (pos >= 0) {
                    onCardClicked(view, products.get(pos));
                }
            }
        });

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final MyViewHolder holder = (MyViewHolder) viewHolder;
        final ProductForOrder product = products.get(position);

        // Addons are read from the database on every bind, lines included.
        final List<ProductForOrder> addons = product.getAddonsFromDB();

        if (product.isLine()) {
            product.getName();

            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();

            prepareLineView(holder, layoutParams);
        } else {
            // The selection colour is set on every bind because holders are reused across
            // products.
            if (product.isSelected()) {
                viewHolder.itemView.setBackgroundColor(presenter.getSelectedColor());
            } else {
                viewHolder.itemView.setBackgroundColor(presenter.getNotSelectedColor());
            }

            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();

            prepareProductView(holder, layoutParams, product, addons, position);
        }
    }

    private void prepareProductView(final MyViewHolder holder, final ViewGroup.LayoutParams layoutParams, final ProductForOrder product, final List<ProductForOrder> addons, final int position) {
        // A modified product is shown with a leading asterisk.
        holder.name.setText(product.isModified() ? "*"+product.getName() : product.getName());

        final String priceAsString = NumberFormatter.formatDouble(product.getPrice(), 2);
        final String amountAsString = NumberFormatter.formatDouble(product.getAmount(), 2);
        // Reads as amount x unit price. For example, an amount of 2 and a price of 12.5 are each
        // shown with two decimals around the x.
        holder.price.setText(amountAsString + " x " + priceAsString);

        // Products already printed on kitchen lose their add and delete buttons, which leaves
        // swipe as the way to remove them. All views are made visible again because the holder may
        // last have shown a line, which hides them.
        holder.addButton.setVisibility(product.isPrintedOnKitchen() ? View.GONE : View.VISIBLE);
        holder.deleteButton.setVisibility(product.isPrintedOnKitchen() ? View.GONE : View.VISIBLE);
        holder.name.setVisibility(View.VISIBLE);
        holder.price.setVisibility(View.VISIBLE);
        holder.fullPrice.setVisibility(View.VISIBLE);

        // The addon list gets its own adapter, and ListViewResizer sets the list's height from its
        // items.
        if ((addons != null) && (addons.size() > 0)) {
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

        // This is always true here, because this method only receives non-line products. Each bind
        // therefore collapses the addon list and resets the button text, so a reused holder never
        // keeps another product's expanded list.
        if (!product.isLine()) {
            holder.listView.setVisibility(View.GONE);
            holder.addonsButton.setText(R.string.show_addons);
        }

        final String fullPriceAsString = NumberFormatter.formatDouble(product.getFullPrice(), 2);

        // Restores the wrap-content height that prepareLineView replaces with a fixed 50.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(layoutParams);
        holder.itemView.setVisibility(View.VISIBLE);
        holder.fullPrice.setText(fullPriceAsString);

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time. A negative value means the card is no longer
                // bound, and the click is ignored.
                final int position = recyclerView.getChildAdapterPosition(holder.itemView);
                if (position >= 0) {
                    final ProductForOrder product = products.get(position);
                    // Removal goes ahead without a password unless three things hold: the product
                    // was printed on kitchen, the user lacks the storno permission, and the amount
                    // is exactly 1, which would remove the whole printed product.
                    if (!product.isPrintedOnKitchen() || UserPermission.hasPermission(App.currentUser.getId(),Permission.POS_STORNOWANIE_POZYCJI_RACHUNKU) || product.getAmount() != 1) {
                        final boolean stillExists = presenter.onDeleteClick(product);
                        // True means the amount dropped by one and the card only needs redrawing.
                        // False means the product left the order, so it is taken out of this list
                        // too.
                        if (stillExists) {
                            notifyItemChanged(position);
                            ScaleAnimations.click(holder.deleteButton, 250, null);
                        } else {
                            products.remove(position);
                            notifyItemRemoved(position);
                        }
                    } else {
                        // The success action removes the card at the position read before the
                        // dialog opened. The fail action redraws the card and shows a message.
                        new DialogAuthorization(R.string.enter_admin_password, getContext(), new StornoValidator(),
                                () -> {
                                    presenter.onDeleteClick(product);
                                    products.remove(position);
                                    notifyItemRemoved(position);
                                },
                                () -> {
                                    notifyItemChanged(position);
                                    Snackbar.make(recyclerView, "Pozycja nie została usunięta",Snackbar.LENGTH_SHORT).show();
                                }
                        ).show();

                    }
                }
            }
        });

        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = recyclerView.getChildAdapterPosition(holder.itemView);
                if (position >= 0) {
                    final ProductForOrder product = products.get(position);
                    // Raises the amount by one and redraws the card with the new amount and total.
                    presenter.onAddClick(product);
                    notifyItemChanged(position);
                    ScaleAnimations.click(holder.addButton, 250, null);
                }
            }
        });

        holder.addonsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int visibility = holder.listView.getVisibility();
                if (visibility == View.GONE) {
                    // zmieniamy text na schowaj
                    holder.listView.setVisibility(View.VISIBLE);
                    holder.addonsButton.setText(R.string.hide_addons);
                } else {
                    // zmieniamy text na pokaz
                    holder.listView.setVisibility(View.GONE);
                    holder.addonsButton.setText(R.string.show_addons);
                }
            }
        });
    }

    private void prepareLineView(final MyViewHolder holder, final ViewGroup.LayoutParams layoutParams) {
        // The height is a fixed 50 pixels, since LayoutParams heights are pixel values. Every
        // product view is hidden, so the card shows only as a thin separator in the unselected
        // colour.
        layoutParams.height = 50;
        holder.itemView.setLayoutParams(layoutParams);

        holder.addButton.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.GONE);
        holder.name.setVisibility(View.GONE);
        holder.price.setVisibility(View.GONE);
        holder.fullPrice.setVisibility(View.GONE);
        holder.comment.setVisibility(View.GONE);
        holder.listView.setVisibility(View.GONE);
        holder.addonsButton.setVisibility(View.GONE);

        holder.itemView.setBackgroundColor(presenter.getNotSelectedColor());
    }

    private int lastPosition = -1;

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Copies the products while leaving out storno ones, so products kept in the database as
     * storno after removal do not appear. The whole list is then rebound.
     */
    public void setProducts(final List<ProductForOrder> products) {
        this.products = new ArrayList<>();
        for (ProductForOrder p : products) {
            if (!p.isStorno()) this.products.add(p);
        }
        notifyDataSetChanged();
    }

    /**
     * The presenter flips the selection and returns the new colour; the selected products are then
     * posted from this list.
     */
    public void onCardClicked(View v, ProductForOrder product) {
        v.setBackgroundColor(presenter.onCardClicked(product));
        presenter.updateListOfSelectedItems(products);
    }

    /**
     * When a long press starts, animates the card for 300 ms from the product's selection colour
     * to its floating colour.
     */
    public void onCardDraggingStart(View v, final ProductForOrder product) {
        int fromColor = presenter.getStartColor(product);
        int toColor = presenter.getEndColor(product);
        ObjectAnimations.cardColorBlowAnimation(v, 300, fromColor, toColor);
    }

    /**
     * Holds the card's child views, which are looked up once when the card is inflated.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView price;
        TextView fullPrice;
        TextView comment;
        ImageButton addButton;
        ImageButton deleteButton;
        Button addonsButton;
        ListView listView;

        public MyViewHolder(View pItem) {
            super(pItem);
            name = pItem.findViewById(R.id.product_name);
            price = pItem.findViewById(R.id.product_price);
            fullPrice = pItem.findViewById(R.id.full_product_price);
            comment = pItem.findViewById(R.id.product_comment);
            addButton = pItem.findViewById(R.id.addButton);
            deleteButton = pItem.findViewById(R.id.deleteButton);
            addonsButton = pItem.findViewById(R.id.addons_button);
            listView = pItem.findViewById(R.id.addons_list_view);
        }
    }

    /**
     * Comes from the presenter's fragment, so it needs that fragment to be attached.
     */
    public Context getContext() {
        return presenter.getContext();
    }
}
