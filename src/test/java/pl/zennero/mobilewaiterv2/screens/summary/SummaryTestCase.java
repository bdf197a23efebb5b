package pl.zennero.mobilewaiterv2.screens.summary;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import pl.zennero.general.items.Product;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.items.Table;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.AppTestCase;
import pl.zennero.mobilewaiterv2.R;
import welvaro.com.github.snappyandroid.query.Select;

import static org.robolectric.Shadows.shadowOf;

/**
 * The summary of an order being taken, with its lines on the device as the product screen leaves
 * them.
 */
public abstract class SummaryTestCase extends AppTestCase {

    protected NewOrderAndSummaryActivity summary;

    protected static Product product(String name) {
        return new Select().from(Product.class).where("name = ?", name).executeSingle();
    }

    /**
     * The stored line of this product name, or null.
     */
    protected static ProductForOrder stored(String name) {
        return new Select().from(ProductForOrder.class).where("name = ?", name).executeSingle();
    }

    /**
     * Adds a line as a tap on the product does, saving it twice as the tap does.
     */
    protected static ProductForOrder addLine(String name) {
        ProductForOrder line = new ProductForOrder(product(name));
        line.save();
        line.save();
        return line;
    }

    protected static void addAddon(ProductForOrder line, String name) {
        ProductForOrder addon = new ProductForOrder(product(name));
        addon.setPrice(0d);
        line.addChild(addon);
    }

    protected static void atTable(String name) {
        App.currentTable = new Select().from(Table.class).where("name = ?", name).executeSingle();
    }

    protected void openSummary() {
        summary = Robolectric.buildActivity(NewOrderAndSummaryActivity.class).setup().get();
        await("the lines", () -> lines().getAdapter() != null);
    }

    protected RecyclerView lines() {
        return summary.findViewById(R.id.orderDetailsRecyclerView);
    }

    protected View line(int position) {
        lines().scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return lines().findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected String title() {
        return String.valueOf(summary.getSupportActionBar().getTitle());
    }

    /**
     * Picks an entry of a list dialog, such as the payment method.
     */
    protected static void pick(Dialog dialog, int index) {
        shadowOf(((AlertDialog) dialog).getListView()).performItemClick(index);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps the option card with this label; the cards take one tap per half second.
     */
    protected void option(String label) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        RecyclerView options = summary.findViewById(R.id.orderDetailsOptions);
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            options.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            View card = options.findViewHolderForAdapterPosition(i).itemView;
            if (label.equals(text(card, R.id.option))) {
                click(card);
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }
}
