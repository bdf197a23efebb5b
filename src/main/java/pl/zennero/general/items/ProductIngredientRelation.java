/*
 * Maps one row of products_ingredients, linking a product to another product used as its
 * ingredient, with an amount and a flag for whether the ingredient is exchangeable. Both
 * references cascade on delete and update, so removing either product removes the link. Unlike the
 * group link, it adds no save logic and saves only its own row, leaving both products as they are.
 */
package pl.zennero.general.items;

import com.google.gson.annotations.Expose;

import welvaro.com.github.snappyandroid.Model;
import welvaro.com.github.snappyandroid.annotation.Column;

@welvaro.com.github.snappyandroid.annotation.Table(name = "products_ingredients")
public class ProductIngredientRelation extends Model {


    @Expose
    @Column(name = Columns.PRODUCT, onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
    Product product;
    @Expose
    @Column(name = Columns.INGREDIENT, onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
    Product ingredient;
    @Expose
    @Column(name = Columns.EXCHANGEABLE)
    boolean exchangeable;
    @Expose
    @Column(name = Columns.AMOUNT)
    double amount;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setExchangeable(boolean exchangeable) {
        this.exchangeable = exchangeable;
    }

    public void setIngredient(Product ingredient) {
        this.ingredient = ingredient;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }

    public Product getIngredient() {
        return ingredient;
    }

    public boolean isExchangeable() {
        return exchangeable;
    }

    public double getAmount() {
        return amount;
    }

    public class Columns {

        public static final String PRODUCT = "product";
        public static final String INGREDIENT = "ingredient";
        public static final String EXCHANGEABLE = "exchangeable";
        public static final String AMOUNT = "amount";
    }
}
