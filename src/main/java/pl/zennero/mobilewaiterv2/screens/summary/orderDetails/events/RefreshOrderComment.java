package pl.zennero.mobilewaiterv2.screens.summary.orderDetails.events;

/**
 * Bus event carrying the order comment to show above the order details list. An empty comment
 * hides it.
 */
public class RefreshOrderComment {

    String comment;

    public RefreshOrderComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }
}
