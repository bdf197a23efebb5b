/*
 * Represents one line of an order in the productsForOrder table: either a product with amount,
 * gross and net price, VAT, comment and kitchen or state flags, or a separator line with no
 * product. Lines form a tree through parentProduct. Ingredients and addons are child rows, told
 * apart by type and read back from the database by parent id. save writes a parent row before its
 * children so they can refer to its id, and gives a new line its row id as position. The price
 * methods recurse through ingredient rows, so their totals include only children that have already
 * been saved.
 */
package pl.zennero.general.items;

import com.google.gson.annotations.Expose;

import welvaro.com.github.snappyandroid.Model;
import welvaro.com.github.snappyandroid.annotation.Column;
import welvaro.com.github.snappyandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import pl.zennero.general.constants.Type;
import pl.zennero.messenger.messages.Messenger;

@welvaro.com.github.snappyandroid.annotation.Table(name = "productsForOrder")
public class ProductForOrder extends Model {

    public static int idd = 0;
    @Expose
    private List<ProductForOrder> childs;
    @Column(name = Columns.DISABLED)
    boolean disabled;
    @Expose
    @Column(name = Columns.EDITED)
    boolean edited;
    @Column(name = Columns.PARENT_PRODUCT, onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
    private ProductForOrder parentProduct;
    @Expose
    @Column(name = Columns.TYPE)
    private String type = Type.PRODUCT;
    @Expose
    @Column(name = Columns.AMOUNT)
    private double amount = 0;
    @Expose
    @Column(name = Columns.STORNO)
    boolean storno = false;
    @Expose
    @Column(name = Columns.MODIFIED)
    boolean modified = false;
    int ingredientStatusOld = -1; // nie wysylany

    @Expose
    @Column(name = Columns.NAME)
    private String name;
    @Expose
    @Column(name = Columns.PRICE)
    private Double price;
    @Expose
    @Column(name = Columns.PRICE_NETTO)
    private Double priceNetto;
    @Expose
    @Column(name = Columns.LINE)
    private boolean line;
    @Column(name = Columns.SELECTED)
    private boolean selected;
    @Expose
    @Column(name = Columns.COMMENT)
    private String comment; // Dodatkowy komentarz
    @Expose
    @Column(name = Columns.VAT_VALUE)
    private double vatValue;
    @Expose
    @Column(name = Columns.PRODUCT, onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
    Product product;
    @Column(name = Columns.ORDER, onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
    private Order order;
    @Expose
    @Column(name = Columns.POSITION)
    private int position;
    @Expose
    @Column(name = Columns.STATE)
    private int state;
    @Expose
    @Column(name = Columns.STATE_ID)
    private int stateId;
    @Expose
    @Column(name = Columns.PRINTED_ON_KITCHEN)
    private boolean printedOnKitchen;
    @Expose
    @Column(name = Columns.FROM_STATE)
    private boolean fromState;
    @Expose
    @Column(name = Columns.DISCOUNT_BLOCK)
    private boolean discountBlock;
    @Expose
    @Column(name = Columns.DISCOUNT)
    private double discount;
    @Expose
    @Column(name = Columns.EXCHANGEABLE)
    boolean exchangeable;
    @Expose
    @Column(name = Columns.INGREDIENT_STATUS)
    int ingredientStatus;
    @Expose
    @Column(name = Columns.PRINT_TIME)
    Long printTime;

    public ProductForOrder() {

    }

    public ProductForOrder(Product product) {

        setName(product.getName());

        // Domyślne wartości
        setPrice(product.getPriceNetto() + ((product.getPriceNetto() * product.getVat()) / 100.0));
        setPriceNetto(product.getPriceNetto());
        setType(product.getType());
        setLine(false);
        setSelected(false);
        setComment("");

        setVatValue(product.getVat());
        setProduct(product);

        // A line built from a product starts with quantity 1; its order and parent are left unset.
        setAmount(1);
    }

    /**
     * Copies the given line's fields, except childs, parentProduct, storno, disabled and edited,
     * which keep their defaults. Order and product are the same object references, not copies, and
     * the new line is not saved.
     */
    public ProductForOrder(ProductForOrder productForOrder) {

        setName(productForOrder.getName());
        setPrice(productForOrder.getPrice());
        setPriceNetto(productForOrder.getPriceNetto());
        setType(productForOrder.getType());
        setLine(productForOrder.isLine());
        setSelected(productForOrder.isSelected());
        setComment(productForOrder.getComment());
        setVatValue(productForOrder.getVatValue());
        setProduct(productForOrder.getProduct());
        setAmount(productForOrder.getAmount());
        setOrder(productForOrder.getOrder());
        setPosition(productForOrder.getPosition());
        setState(productForOrder.getState());
        setStateId(productForOrder.getStateId());
        setPrintedOnKitchen(productForOrder.isPrintedOnKitchen());
        setFromState(productForOrder.isFromState());
        setDiscountBlock(productForOrder.isDiscountBlock());
        setDiscount(productForOrder.getDiscount());
        setExchangeable(productForOrder.isExchangeable());
        setIngredientStatus(productForOrder.ingredientStatus);
        setIngredientStatusOld(productForOrder.ingredientStatusOld);
        setPrintTime(productForOrder.printTime);
        setModified(productForOrder.modified);
    }


    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setChilds(List<ProductForOrder> childs) {
        this.childs = childs;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDiscountBlock(boolean discountBlock) {
        this.discountBlock = discountBlock;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public void setExchangeable(boolean exchangeable) {
        this.exchangeable = exchangeable;
    }

    public void setFromState(boolean fromState) {
        this.fromState = fromState;
    }

    public void setIngredientStatus(int ingredientStatus) {
        this.ingredientStatus = ingredientStatus;
    }

    public void setIngredientStatusOld(int ingredientStatusOld) {
        this.ingredientStatusOld = ingredientStatusOld;
    }

    public void setLine(boolean line) {
        this.line = line;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setParentProduct(ProductForOrder parentProduct) {
        this.parentProduct = parentProduct;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setPriceNetto(Double priceNetto) {
        this.priceNetto = priceNetto;
    }

    public void setPrintTime(Long printTime) {
        this.printTime = printTime;
    }

    public void setPrintedOnKitchen(boolean printedOnKitchen) {
        this.printedOnKitchen = printedOnKitchen;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public void setStorno(boolean storno) {
        this.storno = storno;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVatValue(double vatValue) {
        this.vatValue = vatValue;
    }

    public Product getProduct() {
        return product;
    }

    public Order getOrder() {
        return order;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public Double getPriceNetto() {
        return priceNetto;
    }

    public String getType() {
        return type;
    }

    public boolean isLine() {
        return line;
    }

    public double getAmount() {
        return amount;
    }

    public int getState() {
        return state;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getPosition() {
        return position;
    }

    public boolean isFromState() {
        return fromState;
    }

    public boolean isDiscountBlock() {
        return discountBlock;
    }

    public boolean isPrintedOnKitchen() {
        return printedOnKitchen;
    }

    public int getStateId() {
        return stateId;
    }

    public double getDiscount() {
        return discount;
    }

    public double getVatValue() {
        return vatValue;
    }


    public ProductForOrder getParentProduct() {
        return parentProduct;
    }

    public List<ProductForOrder> getChilds() {
        return childs;
    }

    public boolean isDisabled() {
        return disabled;
    }


    public boolean isEdited() {
        return edited;
    }

    public int getIngredientStatus() {
        return ingredientStatus;
    }

    public boolean isExchangeable() {
        return exchangeable;
    }

    public boolean isStorno() {
        return storno;
    }

    public Long getPrintTime() {
        return printTime;
    }

    public boolean isModified() {
        return modified;
    }

    public int getIngredientStatusOld() {
        return ingredientStatusOld;
    }

    @Override
    public Long save() {
        Long idSaved;
        if (isLine()) {
            Messenger.print("Zapisuje kreske w funkcji save!");
            setProduct(null);
            idSaved = super.save();
        } else {
            // When there are children, this row is written first so each child's parent reference
            // has an id. Each child's save then does the same for its own children, so the whole
            // subtree is written top-down.
            if (childs != null) {
                super.save();
                for (ProductForOrder addon : childs) {

                    addon.setParentProduct(this);
                    addon.save();
                }
            }

            // Position 0 means "not yet placed", so the new row id becomes the position. The id is
            // known only after the first write, so the row is written again with it.
            if (position == 0) {

                idSaved = super.save();
                position = (int) idSaved.longValue();
                super.save();
            }
            else idSaved = super.save();
        }
        return idSaved;
    }

    /**
     * Links each given line to this one and saves it, then saves this line again after every
     * child; an empty list saves nothing, not even this line.
     */
    public void setAsChilds(List<ProductForOrder> productForOrders) {
        for (ProductForOrder p : productForOrders) {
            p.setParentProduct(this);
            p.save();
            this.save();
        }
    }

    public void addChild(ProductForOrder child) {
        // Only the child is written here; this line itself is not saved.
        child.setParentProduct(this);
        child.save();
    }

    public List<ProductForOrder> getIngredientsFromDB() {

        List<ProductForOrder> ingredients = new ArrayList<>();

        if (this.getId() != null)
            return new Select().from(getClass()).where(Columns.TYPE + "!= ?", Type.ADDON)
                    .and().eq(Columns.PARENT_PRODUCT, this.getId()).execute();
        else return ingredients;
    }

    public List<ProductForOrder> getAddonsFromDB() {

        // Unlike the ingredient query, this one runs even for an unsaved line; a null result
        // becomes an empty list.
        List list = new Select().from(getClass()).where().eq(Columns.TYPE, Type.ADDON)
                .and().eq(Columns.PARENT_PRODUCT, this.getId()).execute();

        if (list == null)
            return new ArrayList<>();
        else
            return list;
    }

    public List<CommentType> getPredefinedCommentsFromDB() {

        // Joins comment types to the comment-product link rows on the type id and keeps those
        // linked to this line's product; the product must be set, since its id is read.
        List list = new Select().from(CommentType.class).as("ct").join(CommentProduct.class).as("cp")
                .on("ct.id = cp.comment_type_id").where()
                .eq("cp.product_id", getProduct().getId())
                .execute();

        if (list == null)
            return new ArrayList<>();
        else
            return list;
    }

    /**
     * Returns the line total: unit price times amount, plus each ingredient's own total times this
     * amount, recursing through nested ingredients. Price 10, amount 2 and one ingredient priced 3
     * with amount 1 gives 20 + 3 * 2 = 26. Separator lines count as 0.
     */
    public double getFullPrice() {

        double price = 0;
        if (isLine()) {
            price = 0;
        } else {
            double fullPrice = 0;
            if (getPrice() != null) {
                fullPrice = getPrice() * getAmount();
                // An ingredient with a price stops here, so its own children are not added.
                if (type.equals(Type.INGREDIENT))
                    return fullPrice;
            }

            List<ProductForOrder> ingredients = getIngredientsFromDB();
            if (ingredients != null)
                for (ProductForOrder i : ingredients)
                    fullPrice += i.getFullPrice() * getAmount();

            price = fullPrice;
        }

        return price;
    }

    /**
     * Returns one unit with its ingredients: the unit price plus each ingredient's full total, not
     * multiplied by this line's amount. Price 10 with one ingredient priced 3 at amount 1 gives 13
     * whatever this line's amount is. Separator lines are not treated specially here.
     */
    public double getPriceWithIngredients() {

        double price = 0;
        if (getPrice() != null) {
            price = getPrice();
            if (type.equals(Type.INGREDIENT))
                return price;
        }

        List<ProductForOrder> ingredients = getIngredientsFromDB();
        if (ingredients != null)
            for (ProductForOrder i : ingredients)
                price += i.getFullPrice();

        return price;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductForOrder that = (ProductForOrder) o;

        if (!name.equals(that.name)) return false;
        if (!product.getGroup().equals(that.product.getGroup())) return false;

        if (getAddonsFromDB() != null ? !getAddonsFromDB().equals(that.getAddonsFromDB()) : that.getAddonsFromDB() != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Built from the same three parts as equals, so equal lines get equal hashes; the group
        // hash is added at the end rather than multiplied in by 31.
        int result = name.hashCode();
        result = 31 * result + (getAddonsFromDB() != null ? getAddonsFromDB().hashCode() : 0);
        result += product.getGroup().hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Runs an addon query every time it is called.
        return "ProductForOrder{" +
                "product=" + product +
                ", name='" + name + '\'' +
                ", amount=" + amount +
                ", position=" + position +
                ", getAddonsFromDB=" + getAddonsFromDB() +
                '}';
    }

    @Override
    public void delete() {
        // Only a row that has been written, with an id other than null or 0, is deleted; for any
        // other line this does nothing.
        if (getId() != null && getId() != 0) {
            super.delete();
        }
    }

    public String getComment() {
        // Null is replaced by an empty string and kept, so later callers and addComment never see
        // null.
        if (comment == null)
            comment = "";
        return comment;
    }

    public void addComment(String comment) {
        // Joins comments with a comma and a space: adding "spicy" to "no onion" gives "no onion,
        // spicy".
        if (getComment().isEmpty())
            this.comment = comment;
        else
            this.comment += ", " + comment;
    }



    /**
     * Column names used both by the annotations above and by the queries in this class.
     */
    public class Columns {

        public static final String PARENT_PRODUCT = "PARENT_PRODUCT";
        public static final String ORDER = "userOrder";
        public static final String COMMENT = "comment";
        public static final String AMOUNT = "amount";
        public static final String NAME = "name";
        public static final String PRICE = "price";
        public static final String PRICE_NETTO = "priceNetto";
        public static final String TYPE = "type";
        public static final String LINE = "line";
        public static final String SELECTED = "selected";
        public static final String VAT_VALUE = "wartoscVat";
        public static final String POSITION = "position";
        public static final String PRODUCT = "product";
        public static final String ID = "id";
        public static final String STATE = "state";
        public static final String FROM_STATE = "fromState";
        public static final String STATE_ID = "stateId";
        public static final String PRINTED_ON_KITCHEN = "printedOnKitchen";
        public static final String DISCOUNT_BLOCK = "discountBlock";
        public static final String DISCOUNT = "discount";
        public static final String EXCHANGEABLE = "exchangeable";
        public static final String STORNO = "storno";
        public static final String INGREDIENT_STATUS = "ingredientStatus";
        public static final String DISABLED = "disabled";
        public static final String EDITED = "edited";
        public static final String PRINT_TIME = "printTime";
        public static final String MODIFIED = "modified";
    }
}
