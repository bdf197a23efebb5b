/*
 * Lets a RecyclerView be driven by a Cursor by delegating to an inner support CursorAdapter. That
 * inner adapter forwards its newView and bindView calls to the abstract createView and onBindView
 * that subclasses write. The RecyclerView side asks it for a fresh view per holder, then moves the
 * cursor to each position before binding.
 */
package pl.zennero.androidwidgets.RecyclerView;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclerCursorAdapter  extends RecyclerView.Adapter {

    final protected CursorAdapter cursorAdapter;
    protected Context context;
    /**
     * Position of the most recent bind, readable from onBindView.
     */
    protected int currentPosition;
    protected int flags;

    public CursorAdapter getCursorAdapter(){
        return cursorAdapter;
    }
    public RecyclerCursorAdapter(Context context,Cursor cursor,int flags){
        this.context = context;
        this.flags=flags;
        this.cursorAdapter = new CursorAdapter(context,cursor,flags) {
            @Override
            public View newView(Context context, Cursor cursor, ViewGroup parent) {
               return createView(context,cursor,parent);
            }

            @Override
            public void bindView(View view, Context context, Cursor cursor) {
                onBindView(view,context,cursor);
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the one layout createView returns.
        View v = cursorAdapter.newView(context, cursorAdapter.getCursor(), parent);

        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            currentPosition = position;
            // The cursor must sit on the row before binding, e.g. position 3 reads the fourth row;
            // onBindView sees only the cursor.
            cursorAdapter.getCursor().moveToPosition(position);
            cursorAdapter.bindView(holder.itemView, context, cursorAdapter.getCursor());

    }

    /**
     * Not taken from the cursor, so subclasses must keep it within the cursor's row count for
     * moveToPosition to land on a row.
     */
    @Override
    public abstract int getItemCount();


    public abstract void onBindView(View view, Context context, Cursor cursor);
    public abstract View createView(Context context,Cursor cursor,ViewGroup parent);


    /**
     * Holds only itemView; all row state lives in the cursor.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
