/*
 * Carries the products currently selected in the order detail list over the event bus; the options
 * presenter's subscriber reads them to relabel its comment options.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderDetails.events;

import java.util.List;

import pl.zennero.general.items.ProductForOrder;

public class ClickItemEvent {

    List<ProductForOrder> selectedProducts;

    public ClickItemEvent(List<ProductForOrder> selectedProducts) {
        this.selectedProducts = selectedProducts;
    }

    public List<ProductForOrder> getSelectedProducts() {
        return selectedProducts;
    }
}
