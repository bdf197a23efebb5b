package pl.zennero.mobilewaiterv2.screens.room.table;

import android.content.Context;

import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.permission.DialogAuthorization;
import pl.zennero.mobilewaiterv2.permission.validator.TakeOverValidator;

/**
 * Asks the logged user for their own password before they take over another waiter's order.
 */
public class DialogTakeOverOrder extends DialogAuthorization {

    public DialogTakeOverOrder(Context context, Runnable success, Runnable failure) {
        super(R.string.take_over_order, context, new TakeOverValidator(), success, failure);
    }
}
