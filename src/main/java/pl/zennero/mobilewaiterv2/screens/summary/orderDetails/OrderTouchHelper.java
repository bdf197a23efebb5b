/*
 * Lets the order list be reordered by dragging and lets items be removed by swiping. The helper
 * stores the recycler view and the adapter in static fields, and the static callback reads them.
 * The most recently constructed helper therefore decides which adapter receives every drag and
 * swipe. Products printed on kitchen can be swiped away only with the storno permission or after
 * an authorization dialog.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderDetails;

import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import pl.zennero.general.items.Permission;
import pl.zennero.general.items.UserPermission;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.permission.DialogAuthorization;
import pl.zennero.mobilewaiterv2.permission.validator.StornoValidator;

public class OrderTouchHelper extends ItemTouchHelper {

    private static RecyclerView recyclerView;
    private static OrderListAdapter adapter;

    public OrderTouchHelper(RecyclerView recyclerView, Callback callback, OrderListAdapter adapter) {
        super(callback);
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    static class ProductTouchHelperCallback extends ItemTouchHelper.SimpleCallback {

        public ProductTouchHelperCallback(int dragDirs, int swipeDirs) {
            super(dragDirs, swipeDirs);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Every reported move is passed to the adapter and accepted.
            adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The swipe direction is not used. The fail action redraws the card at the swiped
            // position, which brings it back into view, and then shows a message.
            final int itemPosition = viewHolder.getAdapterPosition();
            final Runnable failAction = () -> {
                adapter.notifyItemChanged(itemPosition);
                Snackbar.make(recyclerView, "Pozycja nie została usunięta",Snackbar.LENGTH_SHORT).show();
            };
            if (adapter.isItemPrintedOnKitchen(itemPosition) && !UserPermission.hasPermission(App.currentUser.getId(), Permission.POS_STORNOWANIE_POZYCJI_RACHUNKU)) {
                new DialogAuthorization(R.string.enter_admin_password, adapter.getContext(), new StornoValidator(),
                        () -> adapter.deleteItem(itemPosition), failAction).show();

            } else {
                adapter.deleteItem(itemPosition);
            }
        }

    }

}
