/*
 * Loads a product's ingredients in the background, keeps a running price for the product being
 * split as ingredients are toggled or added, shows the name and price in the parent's title, and
 * writes the edited list back to the database. onAttach registers on the bus and onStop
 * unregisters and drops the fragment. getIngredients sets currentProduct, which updatePriceOnTitle
 * and saveIngredients read. setProductPrice must run before any click so the total starts from the
 * product's price with ingredients.
 */
package pl.zennero.mobilewaiterv2.screens.productSplit.ingredients;

import android.support.v4.app.Fragment;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import welvaro.com.github.snappyandroid.query.Delete;
import welvaro.com.github.snappyandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.zennero.androidwidgets.BaseInterfaces.FragmentPresenter;
import pl.zennero.coneydatabase.databaseHelper.AsyncDataBaseConnector;
import pl.zennero.coneydatabase.databaseHelper.DataDownloadCommand;
import pl.zennero.coneydatabase.databaseHelper.callback.DataCallback;
import pl.zennero.general.items.IngredientStatus;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.items.ProductIngredientRelation;
import pl.zennero.general.textFormatters.NumberFormatter;
import pl.zennero.messenger.messages.Messenger;
import pl.zennero.mobilewaiterv2.events.OnIngredientClickEvent;
import pl.zennero.mobilewaiterv2.events.SaveIngredientsEvent;

public class IngredientsPresenter implements FragmentPresenter {
    private IngredientsFragment fragment;
    private Bus bus;
    private ProductForOrder currentProduct;
    /**
     * Running total, for example 20.0 at start: removing an ingredient whose full price is 2.5
     * gives 17.5, and restoring it gives 20.0 again.
     */
    private double productForSplitPrice;
    private Messenger messenger;

    @Inject
    public IngredientsPresenter(Bus bus, Messenger messenger) {
        this.bus = bus;
        this.messenger = messenger;
    }

    @Override
    public void onAttach(Fragment fragment) {
        this.fragment = (IngredientsFragment) fragment;
        bus.register(this);
    }

    @Override
    public void onStop() {
        this.fragment = null;
        bus.unregister(this);

    }

    public void getIngredients(ProductForOrder productForOrder) {

        this.currentProduct = productForOrder;

        DataCallback<List<ProductForOrder>> callback = new DataCallback<List<ProductForOrder>>() {
            @Override
            public void passData(final List<ProductForOrder> data) {
                // After onStop there is no fragment; onStart loads the list again.
                if (fragment != null) {
                    fragment.setIngredients(data);
                    updatePriceOnTitle();
                }
            }
        };

        DataDownloadCommand<List<ProductForOrder>> command = new DataDownloadCommand<List<ProductForOrder>>() {
            @Override
            public List<ProductForOrder> execute() {


                List<ProductForOrder> ingredients;
                // An edited product reads its saved child rows; otherwise the list is built fresh
                // from the product's ingredient relations.
                if (productForOrder.isEdited()) {
                    ingredients = productForOrder.getIngredientsFromDB();
                } else {
                    List<ProductIngredientRelation> ingredientRelation = new Select().from(ProductIngredientRelation.class)
                            .where().eq("product", (productForOrder.getProduct().getId())).execute();
                    ingredients = new ArrayList<>();

                    if (ingredientRelation != null) {
                        for (ProductIngredientRelation i : ingredientRelation) {
                            ProductForOrder pr = new ProductForOrder(i.getIngredient());
                            pr.setAmount(i.getAmount());
                            // Default ingredients get zero price and net price and NOT_MOD as both
                            // current and old status, so getList treats them as loaded, not added.
                            pr.setPriceNetto(0.0);
                            pr.setPrice(0.0);

                            pr.setIngredientStatus(IngredientStatus.NOT_MOD.getValue());
                            pr.setIngredientStatusOld(IngredientStatus.NOT_MOD.getValue());
                            pr.setExchangeable(i.isExchangeable());

                            ingredients.add(pr);
                        }
                    }


                }
                return ingredients;
            }

        };
        // The command runs through AsyncDataBaseConnector and its result is passed to the callback
        // above.
        AsyncDataBaseConnector connector = new AsyncDataBaseConnector(command, callback);
        connector.execute();
    }


    public void onProductClick(ProductForOrder product, ProductForOrder relation) {

        // Disabling marks the item REMOVED and subtracts its full price; re-enabling adds it back
        // and restores the old status, or ADDED when the old status is -1.
        product.setDisabled(!product.isDisabled());

        if (product.isDisabled()) {

            product.setIngredientStatus(IngredientStatus.REMOVED.getValue());
            productForSplitPrice -= relation.getFullPrice();
        } else {
            productForSplitPrice += relation.getFullPrice();

            if (product.getIngredientStatusOld() == -1) {
                product.setIngredientStatus(IngredientStatus.ADDED.getValue());
            } else {
                product.setIngredientStatus(product.getIngredientStatusOld());
            }
        }
        updatePriceOnTitle();
    }


    public void setProductPrice(Double priceWithIngredients) {
        this.productForSplitPrice = priceWithIngredients;
    }


    @Subscribe
    public void ingredientClicked(OnIngredientClickEvent e) {
        // The added ingredient's unit price, not its full price, is added to the total.
        productForSplitPrice += e.getProduct().getPrice();
        fragment.addIngredient(e.getProduct());
        updatePriceOnTitle();
    }

    @Subscribe
    public void saveIngredients(SaveIngredientsEvent ev) {
        // replace the stored ingredients with the current list
        List<ProductForOrder> ingredientList = fragment.getIngredientList();
        // Every stored child of the product is deleted, then the current list, including removed
        // items that were kept, is saved again, and so are the addons, which are children too.
        // Marking the product edited makes the next load read these rows.
        List<ProductForOrder> addons = currentProduct.getAddonsFromDB();
        // The addons are read before this delete because they are children too; the delete clears
        // every stored child so the loop below leaves exactly the current list saved.
        new Delete().from(ProductForOrder.class).where().eq("PARENT_PRODUCT", currentProduct.getId()).execute();

        for (ProductForOrder p : ingredientList) {
            p.save();
            currentProduct.addChild(p);
        }
        for (ProductForOrder addon : addons) {
            addon.save();
        }
        currentProduct.setEdited(true);
        currentProduct.setModified(true);
        currentProduct.save();
    }

    public void updatePriceOnTitle() {
        // Builds the title as the product name, a space, and the running total formatted with 2 as
        // the digits argument.
        fragment.selector.updateTitle(currentProduct.getName() + " " + NumberFormatter.formatDouble(productForSplitPrice, 2));

    }

    public void noify() {
        messenger.showSnackbar("Składnik nie jest zamienny");
    }
}
