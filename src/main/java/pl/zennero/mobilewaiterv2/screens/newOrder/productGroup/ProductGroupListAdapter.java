/*
 * Shows product groups as cards in a RecyclerView, each named after its group and tinted with the
 * group's colour. A tap plays a short scale animation, and when the animation ends the adapter
 * posts an OnProductGroupClickEvent for the group under that card, which the presenter handles.
 * The list passed in is kept as given rather than copied, so the caller and the adapter share it.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder.productGroup;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import pl.zennero.animator.ScaleAnimations;
import pl.zennero.general.items.ProductGroup;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.events.OnProductGroupClickEvent;

public class ProductGroupListAdapter extends RecyclerView.Adapter {

    /**
     * This initial empty list is always replaced by the constructor's argument.
     */
    private List<ProductGroup> productsGroups = new ArrayList<>();
    private final Bus bus;
    private final RecyclerView recyclerView;
    private ProductGroupFragmentPresenter presenter;

    public ProductGroupListAdapter(List<ProductGroup> productsGroups, Bus bus, RecyclerView productsGroupRecyclerView,ProductGroupFragmentPresenter presenter) {
        this.productsGroups = productsGroups;
        this.bus = bus;
        this.recyclerView = productsGroupRecyclerView;
        this.presenter = presenter;
    }


    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.card_product_group, viewGroup, false);
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Reports the long press as not handled.
                return false;
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The position is read after the animation, because a recycled card may stand for
                // a different group by then.
                ScaleAnimations.click(view, 150, 10,new Runnable() {
                    @Override
                    public void run() {

                        int pos = recyclerView.getChildAdapterPosition(view);
                        // A negative position means the card no longer maps to an adapter item,
                        // for example after it was removed during the animation, so no event is
                        // posted.
                        if (pos >= 0)
                            bus.post(new OnProductGroupClickEvent(productsGroups.get(pos)));
                    }
                });
            }
        });

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProductGroup productsGroup = productsGroups.get(i);
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        myViewHolder.name.setText(productsGroup.getName());
        // Color.parseColor throws IllegalArgumentException on a malformed colour string.
        // A reused card without a group colour goes back to the card's own white.
        if (productsGroup.getBgColor() != null)
            myViewHolder.cardView.setBackgroundColor(Color.parseColor(productsGroup.getBgColor()));
        else
            myViewHolder.cardView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public int getItemCount() {
        return productsGroups.size();
    }

    /**
     * Caches the name text and card view found once per inflated card, so binding does not search
     * the view tree again.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        CardView cardView;

        public MyViewHolder(View pItem) {
            super(pItem);
            name = pItem.findViewById(R.id.product_group_name);
            cardView = pItem.findViewById(R.id.product_group_name_card_view);
        }
    }
}
