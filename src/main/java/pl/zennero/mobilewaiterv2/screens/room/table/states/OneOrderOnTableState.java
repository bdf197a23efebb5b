/*
 * Handles taps and long presses on a table holding a single order. A tap locks table clicks,
 * snapshots whether a restored order exists along with its products, and fetches the order from
 * the API. doOnClick then stops for a locked order or an unsynchronized database, offers a
 * takeover for another user's order, or asks whether to restore the order or to add the restored
 * one to this table. A long press, after an optional takeover, fetches the order and offers cancel
 * or split. currentTable and the restored snapshot are shared between a click and its later
 * callbacks.
 */
package pl.zennero.mobilewaiterv2.screens.room.table.states;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import pl.zennero.androidwidgets.CustomLayouts.CustomDialog;
import pl.zennero.coneydatabase.databaseHelper.callback.CCallback;
import pl.zennero.general.items.Order;
import pl.zennero.general.items.Permission;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.items.Table;
import pl.zennero.general.items.UserPermission;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.permission.DialogAuthorization;
import pl.zennero.mobilewaiterv2.permission.validator.PermissionValidator;
import pl.zennero.mobilewaiterv2.screens.room.table.DialogTakeOverOrder;
import pl.zennero.mobilewaiterv2.screens.room.table.TableFragmentModel;
import pl.zennero.mobilewaiterv2.screens.room.table.TableFragmentPresenter;

public class OneOrderOnTableState implements TableState {

    private List<ProductForOrder> currentRestoredProducts;
    private Table currentTable;
    private boolean isAnyOrderRestored;
    private TableFragmentPresenter presenter;
    private TableFragmentModel model;
    private CustomDialog onLongClickDialog;

    public OneOrderOnTableState(
            TableFragmentPresenter presenter,
            TableFragmentModel model) {

        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public void onClick(final Table table, int position, Order order) {
        // Table clicks stay locked until an early exit in doOnClick or a dialog's dismiss listener
        // unlocks them.
        presenter.lockTableClick();
        currentTable = table;
        // the callback invokes doOnClick by name
        CCallback<OneOrderOnTableState> callback = new CCallback<>("doOnClick", this, Order.class);
        // The restored state is captured now, before the fetch, so doOnClickOk acts on what held
        // when the table was tapped.
        isAnyOrderRestored = presenter.isAnyOrderRestored();
        currentRestoredProducts = presenter.getRestoredProducts();
        presenter.getOrderFromApi(callback, order);
    }

    public void takeOver(Order order) {
        // Approval continues as a confirmed restore through doOnClickOk, while refusal releases
        // the order lock and discards the order's pending products.
        DialogAuthorization d = new DialogTakeOverOrder(
                presenter.getContext(),
                () -> doOnClickOk(order), () -> {
            presenter.lockOrderFromTable(order, false, null);
            doOnClickNo();

        });
        // Dismissal frees table clicks, and cancelling also releases the order lock taken below.
        d.getBuilder().setOnDismissListener(dialog -> presenter.unlockTableClick());
        d.getBuilder().setOnCancelListener(dialog -> presenter.lockOrderFromTable(order, false, null));
        presenter.lockOrderFromTable(order, true, d::show);
    }

    private boolean isOrderCreatedByCurrentUser(Order o) {
        // Compares user ids with equals, so App.currentUser, the order's user and the current
        // user's id must be non-null.
        return App.currentUser.getId().equals(o.getUser().getId());
    }

    /**
     * Returns true and shows a short toast when the order is marked locked, and returns false
     * otherwise.
     */
    public boolean isOrderLocked(Order order) {
        boolean locked = false;
        if (order.isLocked()) {
            Toast.makeText(presenter.getContext(), "Rachunek w edycji", Toast.LENGTH_SHORT).show();
            locked = true;
        }
        return locked;
    }

    /**
     * Runs through the callback once the order is fetched. The branches are checked in order, and
     * each exit that opens no dialog unlocks table clicks itself.
     */
    public void doOnClick(Order order) {
        if (isOrderLocked(order)) {
            presenter.unlockTableClick();
        } else if (!model.isDatabaseSynchronized()) {
            presenter.unlockTableClick();
            presenter.sendMessage("Brak produktów w bazie");
        } else if (!isOrderCreatedByCurrentUser(order)) {
            takeOver(order);
        } else {
            // With no restored order, the prompt asks to restore this order by its name; with one
            // restored, it asks to add it to the current table by the table's name.
            String message = presenter.getContext().getString(R.string.do_you_want_to_restore_order) + " " + order.getName() + "?";

            if (isAnyOrderRestored) {
                message = presenter.getContext().getString(R.string.do_you_want_to_add_order_on_table) + " " + currentTable.getName() + "?";
            }
            final Dialog dialog = new Dialog(presenter.getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog);
            Button yes = dialog.findViewById(R.id.dialog_yes);
            Button no = dialog.findViewById(R.id.dialog_cancel);
            TextView messageTextView = dialog.findViewById(R.id.dialog_text);
            messageTextView.setText(message);
            // Cancelling releases the order lock, and because cancelling also dismisses an Android
            // dialog, the dismiss listener then unlocks table clicks. Yes only dismisses, so the
            // order lock is not released on that path.
            dialog.setOnCancelListener(d -> presenter.lockOrderFromTable(order, false, null));
            dialog.setOnDismissListener(finishedDialog -> presenter.unlockTableClick());
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doOnClickNo();
                    dialog.cancel();
                }
            });
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doOnClickOk(order);
                    dialog.dismiss();
                }
            });
            // The dialog's show is handed to lockOrderFromTable instead of being called directly.
            presenter.lockOrderFromTable(order, true, dialog::show);
        }
    }

    /**
     * Declining drops the products the model holds for the order.
     */
    private void doOnClickNo() {
        model.removeProductsForOrder();
    }

    private void doOnClickOk(Order order) {
        App.currentTable = currentTable;
        // When a restored order is pending, this order is taken off the table, merged with the
        // restored products and sent to the web service. Otherwise it becomes the current order,
        // its products are saved as restored and the summary opens.
        if (isAnyOrderRestored) {
            presenter.removeOrderFromTable(order);
            model.mergeOrders(order, currentRestoredProducts);
            presenter.sendOrderToWebService(order, currentTable);
        } else {
            App.currentOrder = order;
            presenter.saveRestoredProducts(order.getProducts());
            presenter.goToSummary();
        }
    }


    @Override
    public void onLongClick(Table table, int position, Order order) {
        // A locked order stops here after the toast. Another user's order first goes through a
        // takeover dialog, whose success reassigns the order to the current user; refusing the
        // takeover runs nothing.
        if (!isOrderLocked(order)) {
            if (!isOrderCreatedByCurrentUser(order)) {
                final Runnable success = () -> {
                    order.setUser(App.currentUser);
                    onLongClickOnCurrentUserOrder(table, position, order);
                };
                new DialogTakeOverOrder(presenter.getContext(), success, null).show();

            } else {
                onLongClickOnCurrentUserOrder(table, position, order);
            }
        }
    }

    /**
     * Remembers the table for the remove button's ready check, then fetches the order and
     * continues in doOnLongClick.
     */
    private void onLongClickOnCurrentUserOrder(Table table, int position, Order order) {
        currentTable = table;
        // the callback invokes doOnLongClick by name
        CCallback<OneOrderOnTableState> callback = new CCallback<>("doOnLongClick", this, Order.class);
        presenter.getOrderFromApi(callback, order);
    }

    public void doOnLongClick(final Order order) {
        // Unlike the tap path, this path never locks table clicks, so nothing here unlocks them.
        if (!model.isDatabaseSynchronized()) {
            presenter.sendMessage("Brak produktów w bazie");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(presenter.getContext(), R.style.StyledDialog);
            View view = presenter.getInflater().inflate(R.layout.table_dialog_layout, null);
            Button removeButton = view.findViewById(R.id.remove_order_button);
            Button splitButton = view.findViewById(R.id.split_order_button);
            removeButton.setOnClickListener(removeView -> {
                // An order on a ready table cannot be removed. Otherwise cancellation runs at once
                // for a user holding POS_ANULACJA_RACHUNKU, or only after an admin password passes
                // PermissionValidator.
                if (currentTable.isReady()) {
                    presenter.sendMessage(presenter.getContext().getString(R.string.cannot_remove_from_ready_table));
                } else {
                    Runnable success = () -> {
                        presenter.cancelOrder(order);
                        // The lambdas read the onLongClickDialog field when clicked, which happens
                        // after it is assigned below.
                        onLongClickDialog.cancel();
                    };
                    if (UserPermission.hasPermission(App.currentUser.getId(), Permission.POS_ANULACJA_RACHUNKU)) {
                        success.run();
                    } else {
                        new DialogAuthorization(R.string.enter_admin_password,
                                presenter.getContext(),
                                new PermissionValidator(Permission.POS_ANULACJA_RACHUNKU),
                                success,
                                () -> presenter.sendMessage(presenter.getContext().getString(R.string.authorization_failed))).show();
                    }
                }
            });

            splitButton.setOnClickListener(splitView -> {
                // Splitting makes the order the current one and saves it before the split screen
                // opens.
                App.currentOrder = order;
                order.save();
                presenter.goToSplit();
                onLongClickDialog.cancel();
            });

            builder.setView(view);
            onLongClickDialog = new CustomDialog(builder.create());
            onLongClickDialog.show();
        }
    }
}
