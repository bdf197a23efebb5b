/*
 * Maps a product group in the groups table: name, colours, position, visibility and an optional
 * parent group, so groups form a tree. Saving writes the chain of ancestors before this group, and
 * deleting also deletes that chain. Products and child groups are fetched through the foreign key
 * columns that point back at a group.
 */
package pl.zennero.general.items;

import com.google.gson.annotations.Expose;

import welvaro.com.github.snappyandroid.Model;
import welvaro.com.github.snappyandroid.annotation.Column;

import java.util.List;

@welvaro.com.github.snappyandroid.annotation.Table(name = "groups")
public class ProductGroup extends Model {

    @Expose
    @Column(name = Columns.COLOR)
    private Integer color;
    @Expose
    @Column(name = "bg_color")
    private String bgColor;
    @Expose
    @Column(name = Columns.NAME)
    private String name;
    @Expose
    @Column(name = Columns.PARENT_GROUP, onUpdate = Column.ForeignKeyAction.CASCADE)
    private ProductGroup parent;
    @Expose
    @Column(name = Columns.POSITION)
    private Long position;
    @Expose
    @Column(name = Columns.VISIBILITY)
    private boolean visible;

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(ProductGroup parent) {
        this.parent = parent;
    }

    public void setPosition(Long position) {
        this.position = position;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public Long save() {
        // The call recurses up the parent chain, so the topmost ancestor is written first and each
        // group is written after its parent.
        if (parent != null)
            parent.save();

        return super.save();
    }

    @Override
    public void delete() {

        // Recurses the same way, so the deletes run from the topmost ancestor down to this group.
        if (parent != null)
            parent.delete();
        super.delete();
    }


    public boolean isVisible() {
        return visible;
    }

    public ProductGroup getParent() {
        return parent;
    }

    public String getName() {

        return name;
    }

    public Long getPosition() {
        return position;
    }

    public Integer getColor() {
        return color;
    }

    public String getBgColor() {
        return bgColor;
    }

    /**
     * Products whose productGroup column refers to this group.
     */
    public List<Product> products() {
        return getMany(Product.class, "productGroup");
    }

    /**
     * Groups whose parentGroup column refers to this one; this is the reverse of getParent.
     */
    public List<ProductGroup> children() {
        return getMany(ProductGroup.class, "parentGroup");
    }

    @Override
    public String toString() {
        return "ProductGroup{" + this.getId() + " " +
                "parent=" + parent +
                ", name='" + name + '\'' +
                ", position=" + position +
                ", color=" + color +
                '}';
    }

    public class Columns {

        public static final String NAME = "name";
        public static final String POSITION = "position";
        public static final String VISIBILITY = "visiblity";
        public static final String PARENT_GROUP = "parentGroup";
        public static final String COLOR = "color";
    }
}
