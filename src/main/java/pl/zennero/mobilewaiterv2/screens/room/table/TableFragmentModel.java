package pl.zennero.mobilewaiterv2.screens.room.table;

import java.util.ArrayList;
import java.util.List;

import pl.zennero.general.items.Order;
import pl.zennero.general.items.Product;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.mobilewaiterv2.App;
import welvaro.com.github.snappyandroid.query.Delete;
import welvaro.com.github.snappyandroid.query.Select;

/**
 * Local data behind the table screen: the downloaded products and the order lines kept on the
 * device.
 */
public class TableFragmentModel {

    public TableFragmentModel() {
        App.component.inject(this);
    }

    /**
     * True once products have been downloaded, so orders fetched from the server can be shown.
     */
    public boolean isDatabaseSynchronized() {
        return new Select().from(Product.class).exists();
    }

    public void removeProductsForOrder() {
        new Delete().from(ProductForOrder.class).execute();
    }

    /**
     * Stores the order's own lines on the device, so their addons go out with it again, and puts
     * the restored lines after them.
     */
    public void mergeOrders(Order order, List<ProductForOrder> restoredProducts) {
        List<ProductForOrder> products = new ArrayList<>();
        if (order.getProducts() != null) {
            for (ProductForOrder p : order.getProducts()) {
                p.save();
                products.add(p);
            }
        }
        products.addAll(restoredProducts);
        order.setProducts(products);
    }
}
