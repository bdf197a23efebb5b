/*
 * Backs the option cards with a RecyclerView adapter that colours and enables each card from its
 * Option's active flag and forwards taps to the presenter by adapter position. A tap is dropped if
 * it comes within 500 ms of the last accepted tap. Otherwise a 150 ms click animation plays, the
 * other options are set inactive, the presenter handles the click, and those options are set
 * active again. The list is stored as passed, not copied, so setActive changes the same Option
 * objects the caller holds.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderOptions;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.List;

import pl.zennero.animator.ScaleAnimations;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.items.Option;

public class OrderDetailsOptionAdapter extends RecyclerView.Adapter {

    private List<Option> options;
    private OrderDetailOptionsFragmentPresenter presenter;
    private RecyclerView recyclerView;
    // preventing double click, using threshold of 500 ms
    private long mLastClickTime = 0;

    public OrderDetailsOptionAdapter(List<Option> options, OrderDetailOptionsFragmentPresenter presenter, RecyclerView orderDetailsOptions) {
        this.options = options;
        this.presenter = presenter;
        this.recyclerView = orderDetailsOptions;
    }

    public void setItems(List<Option> items) {
        this.options = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_option_detail, viewGroup, false);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // prevent double click using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return;
                }

                // Set before the animation starts, so a second tap during the 150 ms animation
                // already falls inside the window and is dropped.
                mLastClickTime = SystemClock.elapsedRealtime();

                ScaleAnimations.click(view, 150, new Runnable() {
                    @Override
                    public void run() {
                        // The position is read when the animation ends, not at tap time, so it
                        // reflects the card's current place in the adapter.
                        int position = recyclerView.getChildAdapterPosition(view);
                        // All three calls run in the same Runnable; the clicked option's own
                        // active flag is never touched here.
                        disableAllButtons(position);
                        presenter.onOptionClick(position);
                        enableAllButtons(position);
                    }
                });
            }
        });

        return new MyViewHolder(view);
    }

    /**
     * Sets every option except the one at position active, even options that were inactive before
     * the click, and notifies each so onBindViewHolder reapplies its colour and enabled state.
     */
    private void enableAllButtons(int position) {

        for (int i = 0; i < options.size(); i++) {
            if (i != position) {
                options.get(i).setActive(true);
                notifyItemChanged(i);
            }
        }

    }

    /**
     * Mirror of enableAllButtons: marks every other option inactive and queues a rebind for each
     * changed row.
     */
    private void disableAllButtons(int position) {
        for (int i = 0; i < options.size(); i++) {
            if (i != position) {
                options.get(i).setActive(false);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rawHolder, int position) {
        Option option = options.get(position);

        CardView card = (CardView) rawHolder.itemView;
        // A disabled card does not deliver clicks to the listener set in onCreateViewHolder, so
        // inactive options cannot be tapped.
        rawHolder.itemView.setEnabled(option.isActive());

        if (!option.isActive()) {
            card.setCardBackgroundColor(presenter.getDisactiveColor());
        } else {
            // The value from getColorId is passed straight to setCardBackgroundColor, so it is
            // used as a colour int, not a resource id.
            card.setCardBackgroundColor(option.getColorId());
        }

        ((MyViewHolder) rawHolder).option.setText(option.getName());

    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * Caches the Button with id option so binding does not search the view tree each time.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {

        Button option;

        public MyViewHolder(View pItem) {
            super(pItem);
            option = pItem.findViewById(R.id.option);
        }

    }
}
