/*
 * Persists the split screen's product changes: moves products and their addons to an order, and
 * saves partial-quantity copies.
 */
package pl.zennero.mobilewaiterv2.screens.split;

import java.util.List;

import pl.zennero.general.items.Order;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.mobilewaiterv2.App;

public class BoardFragmentModel {

    public BoardFragmentModel() {
        App.component.inject(this);
    }

    /**
     * Each product's addons are reassigned and saved along with it, so a product and its addons
     * end up in the same order.
     */
    public void setProductsForOrder(List<ProductForOrder> products, Order order){
        for(ProductForOrder p : products){
            p.setOrder(order);
            for(ProductForOrder addon : p.getAddonsFromDB()){
                addon.setOrder(order);
                addon.save();
            }
            p.save();
        }
    }

    /**
     * Copies the given product, sets the moved amount and saves the copy. The source amount is not
     * changed here.
     */
    public ProductForOrder createProductForOrder(ProductForOrder fromCurrentColumn, double amount) {
        ProductForOrder temp = new ProductForOrder(fromCurrentColumn);
        temp.setAmount(amount);
        temp.save();
        return temp;
    }
}
