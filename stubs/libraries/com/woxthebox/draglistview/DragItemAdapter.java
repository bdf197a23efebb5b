/*
 * Stand-in for DragItemAdapter of the DragListView library (com.woxthebox:draglistview), which no
 * reachable registry serves. Written from the app's calls: a list adapter of one board column whose
 * items are clicked, or long pressed to move them to another column.
 */
package com.woxthebox.draglistview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class DragItemAdapter<T, VH extends DragItemAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mItemList = new ArrayList<>();
    BoardView boardView;

    public void setItemList(List<T> itemList) {
        mItemList = itemList;
        notifyDataSetChanged();
    }

    public List<T> getItemList() {
        return mItemList;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.adapter = this;
    }

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {

        DragItemAdapter<?, ?> adapter;

        /**
         * A click on the item goes to onItemClicked. With dragOnLongPress, a long press on the
         * handle view moves the item to the next column, as a drag there would.
         */
        public ViewHolder(View itemView, int handleResId, final boolean dragOnLongPress) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClicked(view);
                }
            });
            itemView.findViewById(handleResId).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (dragOnLongPress && adapter != null && adapter.boardView != null
                            && adapter.boardView.moveToNextColumn(adapter, getAdapterPosition())) {
                        return true;
                    }
                    return onItemLongClicked(view);
                }
            });
        }

        public void onItemClicked(View view) {
        }

        public boolean onItemLongClicked(View view) {
            return false;
        }
    }
}
