/*
 * Gson body that carries comments, comment-product links and comment types together in one
 * synchronisation payload; it has no database mapping of its own.
 */
package pl.zennero.general.items;

import com.google.gson.annotations.Expose;

import java.util.List;

public class CommentsSynchro {

    /**
     * Gson leaves any list that is absent from the JSON as null, so each getter can return null as
     * well as an empty list.
     */
    @Expose
    List<Comment> commentsList;
    @Expose
    List<CommentProduct> commentsProductList;
    @Expose
    List<CommentType> commentsTypeList;

    public void setCommentsList(List<Comment> commentsList) {
        this.commentsList = commentsList;
    }

    public void setCommentsProductList(List<CommentProduct> commentsProductList) {
        this.commentsProductList = commentsProductList;
    }

    public void setCommentsTypeList(List<CommentType> commentsTypeList) {
        this.commentsTypeList = commentsTypeList;
    }

    public List<CommentType> getCommentsTypeList() {
        return commentsTypeList;
    }

    public List<Comment> getCommentsList() {
        return commentsList;
    }

    public List<CommentProduct> getCommentsProductList() {
        return commentsProductList;
    }
}
