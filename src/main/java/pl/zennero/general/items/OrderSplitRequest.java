/*
 * JSON body pairing an existing order with a new one for a split request; both are set once in the
 * constructor.
 */
package pl.zennero.general.items;

import com.google.gson.annotations.Expose;

public class OrderSplitRequest {
    @Expose
    Order oldOrder;
    @Expose
    Order newOrder;

    public OrderSplitRequest(Order oldOrder, Order newOrder) {
        this.oldOrder = oldOrder;
        this.newOrder = newOrder;
    }
}
