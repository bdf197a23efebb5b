/*
 * Order stored in the orders table and sent as JSON, together with its table, author and product
 * lines. save cascades: the table and user are saved first, then, when products are set, the order
 * gets an id and each ProductForOrder is pointed at it and saved. Both constructors that take
 * arguments load each product's addons as children and persist the order at once. Saved product
 * lines are read back through getForgeinProducts, because the products list itself has no column.
 */
package pl.zennero.general.items;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import welvaro.com.github.snappyandroid.Model;
import welvaro.com.github.snappyandroid.annotation.Column;

import java.util.List;

import pl.zennero.general.config.BaseUser;
import pl.zennero.messenger.messages.Messenger;

@welvaro.com.github.snappyandroid.annotation.Table(name = "orders")
public class Order extends Model {

    private static int idd = 1;

    @Expose
    @Column(name = Columns.NAME)
    private String name;
    @Expose
    @Column(name = Columns.START_TIME)
    private long startTime;
    @Expose
    @Column(name = Columns.INITIAL_TIME)
    private long initialTime;

    /**
     * Saved by save before the order itself, so the author column can reference its row.
     */
    @Expose
    @Column(name = Columns.AUTHOR)
    private BaseUser user;
    /**
     * With these cascade rules, deleting or re-keying the referenced Table row deletes or updates
     * this order row.
     */
    @Expose
    @Column(name = Columns.TABLE, onDelete = Column.ForeignKeyAction.CASCADE,
            onUpdate = Column.ForeignKeyAction.CASCADE)
    private Table table;
    @Expose
    @Column(name = Columns.COMMENT)
    private String comment;
    @Expose
    @Column(name = Columns.MARCHE_QTY)
    private int marcheQuantity;
    @Expose
    @Column(name = Columns.PRICE)
    private double price;
    @Expose
    @Column(name = Columns.PEOPLE_NUMBER)
    private Integer peopleNumber;
    /**
     * The column name is given literally; it equals Columns.LOCKED.
     */
    @Expose
    @Column(name = "locked")
    private boolean locked;
    @Expose
    @Column(name = Columns.IS_READY)
    private boolean ready;
    @Expose
    @Column(name = Columns.PAYMENT_METHOD)
    private int paymentMethod;
    /**
     * Stored under card_code but read and written in JSON as nrKartyLojalnosciowej.
     */
    @Expose
    @Column(name = Columns.CARD_CODE)
    @SerializedName("nrKartyLojalnosciowej")
    private String cardCode;

    /**
     * Has no column, so it exists only in JSON and in memory and is not kept in the database.
     */
    @Expose
    private String hostPrintServer;



    /**
     * Held in memory and JSON only; when it is non-null, save writes each entry as its own row
     * pointing back at this order.
     */
    @Expose
    private List<ProductForOrder> products;

    /**
     * Column names for the annotations; NAME is upper case and PRICE is stored under priceNetto.
     */
    public class Columns {
        public static final String NAME = "NAME";
        public static final String PRICE = "priceNetto";
        public static final String START_TIME = "startTime";
        public static final String INITIAL_TIME = "initialTime";
        public static final String MARCHE_QTY = "marche_qty";
        public static final String AUTHOR = "author";
        public static final String TABLE = "userTable";
        public static final String COMMENT = "comment";
        public static final String IS_READY = "isReady";
        public static final String PAYMENT_METHOD = "paymentMethod";
        public static final String CARD_CODE = "card_code";
        public static final String PEOPLE_NUMBER = "people_number";
        public static final String LOCKED = "locked";
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setHostPrintServer(String hostPrintServer) {
        this.hostPrintServer = hostPrintServer;
    }

    public void setInitialTime(long initialTime) {
        this.initialTime = initialTime;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setMarcheQuantity(int marcheQuantity) {
        this.marcheQuantity = marcheQuantity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPeopleNumber(Integer peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProducts(List<ProductForOrder> products) {
        this.products = products;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTable(Table table) {
        this.table = table;
    }

    public void setUser(BaseUser user) {
        this.user = user;
    }

    /**
     * Returns the id from the final super.save. With null products the order row is written once;
     * otherwise it is written once before its products and once after them.
     */
    @Override
    public Long save() {
        if (table != null) table.save();
        if (user != null) user.save();
        if (products != null) {
            // the order needs an id before its products can reference it
            super.save();
            for (ProductForOrder p : products) {
                p.setOrder(this);
                p.save();
            }
        }
        return super.save();
    }

    public Order() {
    }


    /**
     * products must not be null, since the loop runs before any check. A fresh order has no name
     * yet, so the name is taken from the table whenever table is non-null. The closing save writes
     * the order, table, user and products.
     */
    public Order(BaseUser user, Table table, List<ProductForOrder> products) {
        if ((getName() == null || getName().isEmpty()) && table != null) {
            setName(table.getName());
        }
        for (ProductForOrder p : products) {
            p.setAsChilds(p.getAddonsFromDB());
        }
        this.table = table;
        this.user = user;
        this.products = products;
        save();
    }

    /**
     * Variant without a table: the name stays unset, the payment method is stored, and the order
     * is persisted on construction just like the other variant.
     */
    public Order(BaseUser user, List<ProductForOrder> products, int paymentMethod) {
        for (ProductForOrder p : products) {
            p.setAsChilds(p.getAddonsFromDB());
        }
        this.user = user;
        this.paymentMethod = paymentMethod;
        this.products = products;
        save();
    }

    public String getName() {
        return name;
    }

    public Table getTable() {
        return table;
    }

    public BaseUser getUser() {
        return user;
    }

    public String getComment() {
        return comment;
    }

    public double getPrice() {
        return price;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getInitialTime() {
        return initialTime;
    }

    public boolean isReady() {
        return ready;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public List<ProductForOrder> getProducts() {
        return products;
    }

    public String getHostPrintServer() {
        return hostPrintServer;
    }

    public int getMarcheQuantity() {
        return marcheQuantity;
    }

    public Integer getPeopleNumber() {
        return peopleNumber;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getCardCode() {
        return cardCode;
    }

    /**
     * Queries the ProductForOrder rows whose userOrder column references this order, so it sees
     * only lines that have already been saved.
     */
    public List<ProductForOrder> getForgeinProducts() {
        return getMany(ProductForOrder.class, "userOrder");
    }


    /**
     * A name containing MC_ becomes its second underscore-separated piece, e.g. MC_North_2 gives
     * North, and MC_ with nothing after it leaves a one-element split, so index 1 throws.
     * Otherwise a name with a dot keeps the part before the first dot, e.g. north.branch gives
     * north. Any other name is returned unchanged. companyName must not be null.
     */
    public static String getTableName(String companyName) {
        if (companyName.contains("MC_")) {
            companyName = companyName.split("_")[1];
        } else if (companyName.contains(".")) {
            companyName = companyName.split("\\.")[0];
        }
        return companyName;
    }

    /**
     * Sums getFullPrice over every product and logs each step; an empty list gives 0.0. products
     * must not be null, because its size is logged first.
     */
    public static Double countPrice(List<ProductForOrder> products) {
        Double suma = 0D;
        Messenger.print("AMOUNT: " + products.size());
        for (ProductForOrder p : products) {
            Messenger.print("SUMA: " + suma + " DODAJE: " + p.getFullPrice() + " POWINNO " + p.getPrice());
            suma += p.getFullPrice();
        }
        return suma;
    }



    /**
     * Calls getForgeinProducts, so printing an order runs a database query.
     */
    @Override
    public String toString() {
        return "Order{" +
                " baseId: " + getId() +
                ", products: " + getForgeinProducts() +
                "name='" + name + '\'' +
                ", table=" + table +
                ", user=" + user +
                ", comment='" + comment + '\'' +
                ", priceNetto=" + price +
                ", startTime=" + startTime +
                ", initialTime=" + initialTime +
                ", isReady=" + ready +
                ", paymentMethod=" + paymentMethod +
                '}';
    }
}
