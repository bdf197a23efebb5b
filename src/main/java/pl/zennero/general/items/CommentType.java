/*
 * Stored row and JSON item for a comment type, which can look up its own comments in the local
 * database by matching their comment_type_id to its row id.
 */
package pl.zennero.general.items;

import com.google.gson.annotations.Expose;

import welvaro.com.github.snappyandroid.Model;
import welvaro.com.github.snappyandroid.annotation.Column;
import welvaro.com.github.snappyandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

@welvaro.com.github.snappyandroid.annotation.Table(name = "comment_type")
public class CommentType extends Model {
    @Expose
    @Column(name = Columns.NAME)
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Selects Comment rows whose comment_type_id equals this row's id and turns a null query
     * result into an empty list, so callers can iterate without a null check.
     */
    public List<Comment> getCommentsFromDb(){
        List<Comment> comments = new Select().from(Comment.class).where().eq(Comment.Columns.COMMENT_TYPE_ID, getId()).execute();
        if(comments == null)
            return new ArrayList<>();
        return comments;
    }

    public class Columns{
        public static final String ID = "id";
        public static final String NAME = "name";
    }
}
