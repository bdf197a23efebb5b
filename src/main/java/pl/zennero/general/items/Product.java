/*
 * Catalogue product stored in the products table and read from JSON, with a net price, VAT rate,
 * group, printer and display fields. getPriceBrutto derives the gross price from the net price and
 * the VAT rate.
 */
package pl.zennero.general.items;

import com.google.gson.annotations.Expose;

import welvaro.com.github.snappyandroid.Model;
import welvaro.com.github.snappyandroid.annotation.Column;

@welvaro.com.github.snappyandroid.annotation.Table(name = "products")
public class Product extends Model {
    @Expose
    @Column(name = Columns.NAME)
    private String name;
    @Expose
    @Column(name = Columns.PRICE)
    private double priceNetto;
    /**
     * Starts as PRODUCT on every new instance until a setter or loaded data replaces it.
     */
    @Expose
    @Column(name = Columns.TYPE)
    private String type = "PRODUCT";
    @Column(name = Columns.LINE)
    private boolean line;
    /**
     * Reference to the product's group row, stored in the productGroup column.
     */
    @Expose
    @Column(name = Columns.PRODUCT_GROUP)
    private ProductGroup group;
    /**
     * A percentage, since getPriceBrutto divides it by 100.
     */
    @Expose
    @Column(name = Columns.VAT)
    private double vat;
    @Expose
    @Column(name = Columns.WEIGHT)
    private int weight;
    @Expose
    @Column(name = Columns.IS_ACTIVE)
    private boolean active;
    @Expose
    @Column(name = Columns.PRINTER_ID)
    private int printerId;
    @Expose
    @Column(name = Columns.EDITABLE)
    private boolean editable;
    @Expose
    @Column(name = Columns.ORDER_IN_GROUP)
    private int orderInGroup;
    @Expose
    @Column(name = "color")
    private String color;

    /**
     * Column names for the annotations; PRICE maps to priceNetto, the same column name that Order
     * uses for its price.
     */
    public class Columns {
        public static final String NAME = "name";
        public static final String PRICE = "priceNetto";
        public static final String TYPE = "type";
        public static final String LINE = "line";
        public static final String PRODUCT_GROUP = "productGroup";
        public static final String VAT = "vat";
        public static final String WEIGHT = "weight";
        public static final String IS_ACTIVE = "active";
        public static final String PRINTER_ID = "printerId";
        public static final String EDITABLE = "editable";
        public static final String ORDER_IN_GROUP = "order_in_group";
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setGroup(ProductGroup group) {
        this.group = group;
    }

    public void setLine(boolean line) {
        this.line = line;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderInGroup(int orderInGroup) {
        this.orderInGroup = orderInGroup;
    }

    public void setPriceNetto(double priceNetto) {
        this.priceNetto = priceNetto;
    }

    public void setPrinterId(int printerId) {
        this.printerId = printerId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVat(double vat) {
        this.vat = vat;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Only delegates to Model.save; unlike Order.save, it saves no related rows first.
     */
    @Override
    public Long save() {
        return super.save();
    }

    public String getName() {
        return name;
    }

    public double getPriceNetto() {
        return priceNetto;
    }

    public String getType() {
        return type;
    }

    public boolean isLine() {
        return line;
    }

    public ProductGroup getGroup() {
        return group;
    }

    public double getVat() {
        return vat;
    }

    public boolean isActive() {
        return active;
    }

    public int getWeight() {
        return weight;
    }

    public int getPrinterId() {
        return printerId;
    }

    public boolean isEditable() {
        return editable;
    }

    public int getOrderInGroup() {
        return orderInGroup;
    }

    public String getColor() {
        return color;
    }

    /**
     * Leaves out printerId, editable, orderInGroup and color, and prints the row id inside the
     * quoted name, before the closing quote.
     */
    @Override
    public String toString() {
        return "Product{" +
                "name='" + name +
                " base id: " + getId() +
                '\'' +
                ", priceNetto=" + priceNetto +
                ", type='" + type + '\'' +
                ", line=" + line +
                ", productGroup=" + group +
                ", vat=" + vat +
                ", active=" + active +
                ", weight=" + weight +
                '}';
    }

    /**
     * Net price plus the VAT share: with priceNetto 10.0 and vat 23, 10.0 * 23 / 100 + 10.0 gives
     * 12.3. The primitive result is boxed into a Double.
     */
    public Double getPriceBrutto() {
        return ((getPriceNetto() * getVat()) / 100) + getPriceNetto();
    }
}
