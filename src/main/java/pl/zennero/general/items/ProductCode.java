/*
 * Maps one row of the products_codes table: a code string with a factor and a type, tied to a
 * Product through a foreign key that cascades on delete and update. A caller may give either a
 * Product object or only the product's id, and save bridges the two so the row can be written with
 * just the id.
 */
package pl.zennero.general.items;

import com.google.gson.annotations.Expose;

import welvaro.com.github.snappyandroid.Model;
import welvaro.com.github.snappyandroid.annotation.Column;

@welvaro.com.github.snappyandroid.annotation.Table(name = "products_codes")
public class ProductCode extends Model {

    @Expose
    @Column(name = Columns.CODE)
    String code;
    @Expose
    @Column(name = Columns.FACTOR)
    double factor;
    @Expose
    @Column(name = Columns.PRODUCT, onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
    Product product;
    Long productId;
    @Expose
    @Column(name = Columns.TYPE)
    String type;

    public void setCode(String code) {
        this.code = code;
    }

    public void setFactor(double factor) {
        this.factor = factor;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Long save() {
        // When only the id is known, a Product holding just that id is put into the product field,
        // so super.save has a product value for the column. A product set directly always takes
        // precedence, and productId is then ignored.
        if (product == null && productId != null) {
            product = new Product();
            product.setId(productId);
        }
        return super.save();
    }

    public String getCode() {
        return code;
    }

    public Product getProduct() {
        return product;
    }

    public double getFactor() {
        return factor;
    }

    public String getType() {
        return type;
    }

    public Long getProductId() {
        return productId;
    }

    public class Columns {

        public static final String PRODUCT = "product";
        public static final String CODE = "code";
        public static final String FACTOR = "factor";
        public static final String TYPE = "type";
    }
}
