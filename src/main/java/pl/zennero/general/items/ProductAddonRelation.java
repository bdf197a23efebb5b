/*
 * Join row recording that one product can take another product as an addon in a given amount; it
 * is stored in products_addons and read from JSON.
 */
package pl.zennero.general.items;

import com.google.gson.annotations.Expose;

import welvaro.com.github.snappyandroid.Model;
import welvaro.com.github.snappyandroid.annotation.Column;

@welvaro.com.github.snappyandroid.annotation.Table(name = "products_addons")
public class ProductAddonRelation extends Model{
    /**
     * Both references cascade, so deleting or re-keying either product deletes or updates the
     * relation rows that point at it.
     */
    @Expose
    @Column(name = Columns.ADDON, onDelete = Column.ForeignKeyAction.CASCADE,
            onUpdate = Column.ForeignKeyAction.CASCADE)
    Product addon;

    @Expose
    @Column(name = Columns.PRODUCT, onDelete = Column.ForeignKeyAction.CASCADE,
            onUpdate = Column.ForeignKeyAction.CASCADE)
    Product product;

    /**
     * Quantity of the addon for the product; it is a double, so fractional amounts are allowed.
     */
    @Expose
    @Column(name = Columns.AMOUNT)
    double amount;

    public void setAddon(Product addon) {
        this.addon = addon;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }

    public Product getAddon() {
        return addon;
    }

    public double getAmount() {
        return amount;
    }

    public class Columns{
        public static final String ADDON = "addon";
        public static final String AMOUNT = "amount";
        public static final String PRODUCT = "product";
    }
}
