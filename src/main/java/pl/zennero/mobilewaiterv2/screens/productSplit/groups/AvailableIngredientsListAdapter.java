/*
 * Shows ingredient products as cards, each with its name in upper case. Tapping a card passes the
 * product at that position to the presenter and then redraws that card. setList replaces the whole
 * list and redraws every card.
 */
package pl.zennero.mobilewaiterv2.screens.productSplit.groups;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pl.zennero.general.items.ProductForOrder;
import pl.zennero.messenger.messages.Messenger;
import pl.zennero.mobilewaiterv2.R;

public class AvailableIngredientsListAdapter extends RecyclerView.Adapter{

    /**
     * The constructor always replaces this initial list. AvailableIngredientsFragment passes an
     * empty one.
     */
    private List<ProductForOrder> products = new ArrayList<>();
    private final RecyclerView recyclerView;
    private final AvailableIngredientsPresenter presenter;

    public AvailableIngredientsListAdapter(List<ProductForOrder> products, RecyclerView productsRecyclerView, AvailableIngredientsPresenter presenter) {
        this.products = products;
        this.recyclerView = productsRecyclerView;
        this.presenter = presenter;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_product_group, viewGroup, false);
        // The position is looked up at click time, not at bind time, because each holder's view is
        // reused for other positions.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.getChildAdapterPosition(view);
                doClick(view);
            }
        });
        return new MyViewHolder(view);
    }

    private void doClick(View view) {
        // getChildAdapterPosition returns NO_POSITION (-1) when the view has no current adapter
        // position, for example while the layout is being updated. Taps like that are ignored.
        int position = recyclerView.getChildAdapterPosition(view);
        if(position>=0){
            ProductForOrder product = products.get(position);
            presenter.doClick(product);
            // Rebinds the tapped card right after the presenter call returns, before the price
            // dialog has been answered.
            notifyItemChanged(position);
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        ProductForOrder product = products.get(i);
        // Each product needs a non-null name, or toUpperCase throws.
        myViewHolder.name.setText(product.getName().toUpperCase());
        ((CardView)myViewHolder.itemView).setRadius(1.0f);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    public void setList(List<ProductForOrder> products) {
        // The list is stored by reference, so changes the caller makes later appear after the next
        // redraw.
        this.products = products;
        Messenger.print("Ustawiam produkty: " + products.size());
        notifyDataSetChanged();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name;

        public MyViewHolder(View pItem) {
            super(pItem);
            name = pItem.findViewById(R.id.product_group_name);
        }

    }
}
