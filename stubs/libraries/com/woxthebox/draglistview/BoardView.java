/*
 * Stand-in for BoardView of the DragListView library (com.woxthebox:draglistview), which no
 * reachable registry serves. Written from the app's calls: side by side columns, each a header over
 * a list. A long press moves an item to the next column and reports it as a finished drag.
 */
package com.woxthebox.draglistview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BoardView extends HorizontalScrollView {

    public interface BoardListener {
        void onItemDragStarted(int column, int row);

        void onItemChangedPosition(int oldColumn, int oldRow, int newColumn, int newRow);

        void onItemChangedColumn(int oldColumn, int newColumn);

        void onItemDragEnded(int fromColumn, int fromRow, int toColumn, int toRow);
    }

    private final LinearLayout columnsLayout;
    private final List<DragItemAdapter<?, ?>> adapters = new ArrayList<>();
    private BoardListener boardListener;
    private boolean snapToColumnsWhenScrolling;
    private boolean snapToColumnWhenDragging;
    private boolean snapDragItemToTouch;

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        columnsLayout = new LinearLayout(context);
        columnsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(columnsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setSnapToColumnsWhenScrolling(boolean snapToColumnsWhenScrolling) {
        this.snapToColumnsWhenScrolling = snapToColumnsWhenScrolling;
    }

    public void setSnapToColumnWhenDragging(boolean snapToColumnWhenDragging) {
        this.snapToColumnWhenDragging = snapToColumnWhenDragging;
    }

    public void setSnapDragItemToTouch(boolean snapDragItemToTouch) {
        this.snapDragItemToTouch = snapDragItemToTouch;
    }

    public void setBoardListener(BoardListener boardListener) {
        this.boardListener = boardListener;
    }

    /**
     * Adds a column of half the board's width at most, with the header above the adapter's list.
     */
    public RecyclerView addColumnList(DragItemAdapter<?, ?> adapter, View header, boolean hasFixedItemSize) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(hasFixedItemSize);
        recyclerView.setAdapter(adapter);
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        if (header != null) {
            column.addView(header);
        }
        column.addView(recyclerView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        int width = getResources().getDisplayMetrics().widthPixels / 2;
        columnsLayout.addView(column, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        adapter.boardView = this;
        adapters.add(adapter);
        return recyclerView;
    }

    /**
     * Moves the item at row to the end of the next column, as a drag and drop there would.
     */
    @SuppressWarnings("unchecked")
    boolean moveToNextColumn(DragItemAdapter<?, ?> from, int row) {
        int fromColumn = adapters.indexOf(from);
        if (fromColumn < 0 || adapters.size() < 2 || row < 0 || row >= from.getItemCount()) {
            return false;
        }
        int toColumn = (fromColumn + 1) % adapters.size();
        DragItemAdapter<Object, ?> to = (DragItemAdapter<Object, ?>) adapters.get(toColumn);
        if (boardListener != null) boardListener.onItemDragStarted(fromColumn, row);
        Object item = from.mItemList.remove(row);
        from.notifyItemRemoved(row);
        to.mItemList.add(item);
        int toRow = to.mItemList.size() - 1;
        to.notifyItemInserted(toRow);
        if (boardListener != null) {
            boardListener.onItemChangedColumn(fromColumn, toColumn);
            boardListener.onItemDragEnded(fromColumn, row, toColumn, toRow);
        }
        return true;
    }
}
