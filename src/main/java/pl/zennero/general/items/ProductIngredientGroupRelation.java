/*
 * Links a product to a product group in products_ingredients_groups; both foreign keys cascade on
 * delete and update, so removing either side removes the link.
 */
package pl.zennero.general.items;

import com.google.gson.annotations.Expose;

import welvaro.com.github.snappyandroid.Model;
import welvaro.com.github.snappyandroid.annotation.Column;

@welvaro.com.github.snappyandroid.annotation.Table(name = "products_ingredients_groups")
public class ProductIngredientGroupRelation extends Model {

    @Expose
    @Column(name = Columns.PRODUCT, onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
    Product product;
    @Expose
    @Column(name = Columns.GROUP, onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
    ProductGroup group;


    public void setGroup(ProductGroup group) {
        this.group = group;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    @Override
    public Long save(){
        product.save();
        group.save();
        return super.save();
    }

    public Product getProduct() {
        return product;
    }

    public ProductGroup getGroup() {
        return group;
    }

    public class Columns {
        public static final String PRODUCT = "product";
        public static final String GROUP = "productGroup";
    }
}
