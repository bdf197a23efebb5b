/*
 * Hosts the product split screen. It loads the product to split from the database by the id passed
 * in its intent, and it hands that product to child fragments through getProductForSplit. Titles
 * sent by those fragments are shown in its toolbar. It also gives its base class the injected
 * event bus through getBus.
 */
package pl.zennero.mobilewaiterv2.screens.productSplit;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;

import welvaro.com.github.snappyandroid.query.Select;

import javax.inject.Inject;

import pl.zennero.general.items.ProductForOrder;
import pl.zennero.messenger.baseActivities.MessengerActivity;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.navigationDrawer.customFragment.TitleSelector;

public class SplitProductActivity extends MessengerActivity implements ProductForSplitProvider, TitleSelector {
    @Inject
    Bus bus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ProductForOrder currentProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so bus is already set if the base class calls
        // getBus while it is being created.
        App.component.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_product);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // If the intent has no "productForSplit" extra, the lookup uses id 0. Whatever
        // executeSingle returns is what every child fragment gets from getProductForSplit.
        currentProduct = new Select().from(ProductForOrder.class).where().eq("id", getIntent().getLongExtra("productForSplit", 0)).executeSingle();
    }

    @Override
    public int getSnackbarcolor() {
        return R.color.snackbarColor;
    }

    @Override
    public Bus getBus() {
        return bus;
    }

    @Override
    public ProductForOrder getProductForSplit() {
        return currentProduct;
    }

    @Override
    public void updateTitle(String title) {
        // getSupportActionBar stays null until setSupportActionBar runs in onCreate, so titles
        // sent before then are dropped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }
}
