/*
 * Event object wrapping a ProductForOrder. Unlike the other event classes here, its field is
 * package-visible and can be replaced through a setter after construction, so a receiver may not
 * see the instance it was created with.
 */
package pl.zennero.mobilewaiterv2.events;

import pl.zennero.general.items.ProductForOrder;

public class OnProductForOrderAmountChange {

    ProductForOrder productForOrder;

    public void setProductForOrder(ProductForOrder productForOrder) {
        this.productForOrder = productForOrder;
    }

    public ProductForOrder getProductForOrder() {
        return productForOrder;
    }

    public OnProductForOrderAmountChange(ProductForOrder productForOrder) {

        this.productForOrder = productForOrder;
    }
}
