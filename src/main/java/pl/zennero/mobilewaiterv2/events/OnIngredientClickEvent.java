/*
 * Event object carrying one ProductForOrder, set once in the constructor and read back through its
 * getter, with no setter to change it.
 */
package pl.zennero.mobilewaiterv2.events;

import pl.zennero.general.items.ProductForOrder;

public class OnIngredientClickEvent {

    public ProductForOrder getProduct() {
        return product;
    }

    private ProductForOrder product;

    public OnIngredientClickEvent(ProductForOrder product) {
        this.product = product;
    }

}
