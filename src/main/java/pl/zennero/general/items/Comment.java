/*
 * Stored row and JSON item for one comment text, linked to its comment type through the
 * comment_type_id column that CommentType.getCommentsFromDb filters on.
 */
package pl.zennero.general.items;

import com.google.gson.annotations.Expose;

import welvaro.com.github.snappyandroid.Model;
import welvaro.com.github.snappyandroid.annotation.Column;

@welvaro.com.github.snappyandroid.annotation.Table(name = "comment")
public class Comment extends Model{
    @Expose
    @Column(name = Columns.COMMENT_TYPE_ID)
    Integer commentTypeId;

    @Expose
    @Column(name = Columns.NAME)
    String name;

    public void setCommentTypeId(Integer commentTypeId) {
        this.commentTypeId = commentTypeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCommentTypeId() {
        return commentTypeId;
    }

    public String getName() {
        return name;
    }

    /**
     * Column names shared by the field annotations and by queries in other classes, so a rename
     * here affects both.
     */
    public class Columns{
        public static final String COMMENT_TYPE_ID = "comment_type_id";
        public static final String NAME = "name";
    }
}
