/*
 * Hosts the order details and order options fragments. On a tablet or in landscape it also shows
 * the product and product group fragments, in a pane made visible for them. Fragments are added
 * only on a fresh start; after recreation the fragment manager restores them. It hands the
 * injected bus to its messenger base class and lets a registered listener consume Back. A scanner
 * result becomes the order's card code, followed by a list refresh event.
 */
package pl.zennero.mobilewaiterv2.screens.summary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import pl.zennero.messenger.baseActivities.MessengerActivity;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.QrCodeScanner;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.navigationDrawer.customFragment.TitleSelector;
import pl.zennero.mobilewaiterv2.screens.newOrder.product.ProductFragment;
import pl.zennero.mobilewaiterv2.screens.newOrder.productGroup.ProductGroupFragment;
import pl.zennero.mobilewaiterv2.screens.summary.orderDetails.OrderDetailsFragment;
import pl.zennero.mobilewaiterv2.screens.summary.orderDetails.events.RefreshOrderDetailListEvent;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.OnBackPressedListener;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.OrderDetailOptionsFragmentModel;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.OrderDetailsOptionsFragment;

/**
 * The current order: its lines and the options that act on it. On a tablet or in landscape the
 * products and their groups are shown beside it. Back goes to the options' listener.
 */
public class NewOrderAndSummaryActivity extends MessengerActivity implements TitleSelector {

    @Inject
    Bus bus;

    private OnBackPressedListener onBackPressedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the bus is already set when the base class's
        // creation runs.
        App.component.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_and_summary);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.order_details_container, new OrderDetailsFragment())
                    .replace(R.id.order_options_container, new OrderDetailsOptionsFragment())
                    .commit();
            if (getResources().getBoolean(R.bool.isTablet) || App.isInLandscapeMode(this)) {
                findViewById(R.id.new_order_pane).setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.product_container, new ProductFragment())
                        .replace(R.id.product_group_container, new ProductGroupFragment())
                        .commit();
            }
        }
    }

    @Override
    public Bus getBus() {
        return bus;
    }

    @Override
    public int getSnackbarcolor() {
        return R.color.snackbarColor;
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    @Override
    public void onBackPressed() {
        // The listener returns true when it has handled Back itself. With no listener, or when it
        // returns false, the activity's default Back runs.
        if (onBackPressedListener == null || !onBackPressedListener.doBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void updateTitle(String title) {
        // getSupportActionBar is null when no action bar is set, and the title is then dropped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * A scanned code becomes the order's card code, as one typed in the card code dialog does.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with an OK result and data is handled, so a cancelled scan changes
        // nothing. The code from the SCANNED_CODE extra is saved, and the details list is
        // refreshed through the bus.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            new OrderDetailOptionsFragmentModel().saveCardCodeForOrder(data.getStringExtra(QrCodeScanner.SCANNED_CODE));
            bus.post(new RefreshOrderDetailListEvent());
        }
    }
}
