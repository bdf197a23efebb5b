/*
 * Stored row and JSON item linking a comment type to a product by their ids, kept as plain Long
 * columns rather than model references.
 */
package pl.zennero.general.items;

import com.google.gson.annotations.Expose;

import welvaro.com.github.snappyandroid.Model;
import welvaro.com.github.snappyandroid.annotation.Column;

@welvaro.com.github.snappyandroid.annotation.Table(name = "comment_product")
public class CommentProduct extends Model{
    @Expose
    @Column(name = Columns.COMMENT_TYPE_ID)
    Long commentTypeId;

    @Expose
    @Column(name = Columns.PRODUCT_ID)
    Long productId;

    public void setCommentTypeId(Long commentTypeId) {
        this.commentTypeId = commentTypeId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getCommentTypeId() {
        return commentTypeId;
    }

    public Long getProductId() {
        return productId;
    }

    /**
     * Column names used by the annotations above; comment_type_id is the same name that
     * Comment.Columns uses.
     */
    public class Columns{
        public static final String COMMENT_TYPE_ID = "comment_type_id";
        public static final String PRODUCT_ID = "product_id";
    }
}
