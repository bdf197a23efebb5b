/*
 * Loads the ingredients available for a product through AsyncDataBaseConnector and gives them to
 * the attached AvailableIngredientsFragment. It also relays taps: doClick opens the fragment's
 * price dialog, and addIngredient posts an OnIngredientClickEvent on the bus. The fragment
 * reference is set in onAttach and cleared in onStop, so callbacks after stop find it null.
 */
package pl.zennero.mobilewaiterv2.screens.productSplit.groups;

import android.support.v4.app.Fragment;

import com.squareup.otto.Bus;

import welvaro.com.github.snappyandroid.query.Select;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.zennero.androidwidgets.BaseInterfaces.FragmentPresenter;
import pl.zennero.coneydatabase.databaseHelper.AsyncDataBaseConnector;
import pl.zennero.coneydatabase.databaseHelper.DataDownloadCommand;
import pl.zennero.coneydatabase.databaseHelper.callback.DataCallback;
import pl.zennero.general.constants.Type;
import pl.zennero.general.items.Product;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.items.ProductIngredientGroupRelation;
import pl.zennero.mobilewaiterv2.events.OnIngredientClickEvent;

public class AvailableIngredientsPresenter implements FragmentPresenter {
    private Bus bus;
    AvailableIngredientsFragment fragment;

    @Inject
    public AvailableIngredientsPresenter(Bus bus) {
        this.bus = bus;
    }

    @Override
    public void onAttach(Fragment fragment) {
        this.fragment = (AvailableIngredientsFragment) fragment;
    }

    @Override
    public void onStop() {
        this.fragment = null;
    }

    public void getIngredients(final ProductForOrder productForSplit) {
        DataCallback<List<ProductForOrder>> callback = new DataCallback<List<ProductForOrder>>() {
            @Override
            public void passData(List<ProductForOrder> data) {
                // onStop sets fragment to null; onStart then loads the list again.
                if (fragment != null) fragment.setList(data);
            }
        };
        DataDownloadCommand<List<ProductForOrder>> command = new DataDownloadCommand<List<ProductForOrder>>() {
            @Override
            public List<ProductForOrder> execute() throws SQLException {
                // Joins products to ingredient-group relations by productGroup and keeps only the
                // groups linked to the split product's id. Types are limited to ADDON, INGREDIENT
                // and MERCHANDISE, sorted by name. Example: if the split product is linked to
                // groups A and B, every product of those three types in A or B is returned.
                List<Product> products = new Select().from(Product.class).as("p")
                        .join(ProductIngredientGroupRelation.class).as("g")
                        .on("p.productGroup = g.productGroup").where()
                        .eq("product", productForSplit.getProduct().getId())
                        .and("type in (?,?,?)", Type.ADDON, Type.INGREDIENT, Type.MERCHANDISE)
                        .orderBy("name").execute();
                // A null result is treated as no rows, so the callback always gets a list,
                // possibly an empty one.
                if (products == null) {
                    products = new ArrayList<>();
                }
                List<ProductForOrder> currentIngredients = new ArrayList<>();
                for (Product p : products) {
                    ProductForOrder productForOrder = new ProductForOrder(p);
                    // Each result is wrapped in a new ProductForOrder marked exchangeable, and the
                    // list keeps the query's name order.
                    productForOrder.setExchangeable(true);
                    currentIngredients.add(productForOrder);
                }
                return currentIngredients;
            }
        };
        new AsyncDataBaseConnector(command, callback).execute();
    }

    public void doClick(ProductForOrder product) {
        // Needs an attached fragment, that is a call between onAttach and onStop, or fragment is
        // null here.
        fragment.showPriceDialog(product);
    }

    public void addIngredient(ProductForOrder product) {
        // The posted product already carries the status and price chosen in the dialog.
        bus.post(new OnIngredientClickEvent(product));
    }


}
