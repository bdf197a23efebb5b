/*
 * Runs the database work behind the product screen. The products of a group and the addons of a
 * product are read by a DataDownloadCommand that an AsyncDataBaseConnector executes, and the
 * resulting list is handed to the given CCallback. addAddon and findAmountForProduct query and
 * save directly and return when done. addAddon relies on getAddonAmount, which reads how much of
 * an addon the ProductAddonRelation between the two products specifies.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder.product;

import welvaro.com.github.snappyandroid.query.From;
import welvaro.com.github.snappyandroid.query.Select;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.zennero.coneydatabase.databaseHelper.AsyncDataBaseConnector;
import pl.zennero.coneydatabase.databaseHelper.DataDownloadCommand;
import pl.zennero.coneydatabase.databaseHelper.callback.CCallback;
import pl.zennero.general.items.Product;
import pl.zennero.general.items.ProductAddonRelation;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.items.ProductGroup;
import pl.zennero.mobilewaiterv2.screens.newOrder.product.presenterStates.ProductState;

public class ProductFragmentModel {
    @Inject
    public ProductFragmentModel() {
    }


    /**
     * Selects only the active products of the group, sorted ascending by their order_in_group
     * column, and the callback receives that list.
     */
    public void getProductsFromGroup(final ProductGroup productGroup, CCallback<ProductFragmentPresenter> callback) {
        DataDownloadCommand<List<Product>> command = new DataDownloadCommand<List<Product>>() {
            @Override
            public List<Product> execute() throws SQLException {
                return new Select()
                        .from(Product.class)
                        .where("productGroup = ?", productGroup.getId())
                        .and().eq("active", true)
                        .orderBy("order_in_group ASC")
                        .execute();
            }
        };

        AsyncDataBaseConnector helper = new AsyncDataBaseConnector(command, callback);
        helper.execute();
    }

    /**
     * Collects the addon of every ProductAddonRelation row linked to the product, in the order the
     * query returns them; with no rows, the callback receives an empty list.
     */
    public void getAddons(final Product product, CCallback<ProductState> callback) throws SQLException {
        DataDownloadCommand<List<Product>> command = new DataDownloadCommand<List<Product>>() {
            @Override
            public List<Product> execute() throws SQLException {

                List<Product> productAdons = new ArrayList<>();
                List<ProductAddonRelation> productAdonRelation = new Select().from(ProductAddonRelation.class)
                        .where("product = ?", product.getId()).execute();

                if (!productAdonRelation.isEmpty()) {
                    for (ProductAddonRelation r : productAdonRelation) {
                        productAdons.add(r.getAddon());
                    }
                } else {
                    productAdons = new ArrayList();
                }

                return productAdons;
            }
        };

        AsyncDataBaseConnector helper = new AsyncDataBaseConnector(command, callback);
        helper.execute();
    }


    /**
     * Adds the addon to the mother product, or increases the amount of an addon it already has.
     *
     * @param motherProduct Product the addon belongs to
     * @param addon         Added addon
     */
    public void addAddon(ProductForOrder motherProduct, ProductForOrder addon) {

        // The amount added comes from the relation between the mother product and the addon, not
        // from the addon's own amount.
        double amount = getAddonAmount(motherProduct, addon.getProduct());

        //jak nie ma dzieci, to ich stworz
        if (motherProduct.getAddonsFromDB() == null) {
            motherProduct.setAsChilds(new ArrayList<ProductForOrder>());
        }

        // The addon is saved before the contains check, and it is deleted again on the merge path
        // below.
        addon.save();

        // Matching relies on ProductForOrder equality. A matching child gets the relation amount
        // added, e.g. an existing 1 plus a relation amount of 2 gives 3.
        if (motherProduct.getAddonsFromDB().contains(addon)) {
            int indeksWChildren = motherProduct.getAddonsFromDB().indexOf(addon);
            ProductForOrder ch = motherProduct.getAddonsFromDB().get(indeksWChildren);
            ch.setAmount(ch.getAmount() + amount);
            ch.save();
            addon.delete();
        } else {
            // A new child starts at the relation amount and a price of zero.
            addon.setAmount(amount);
            addon.setPrice(0d);
            motherProduct.addChild(addon);
        }


    }

    private double getAddonAmount(ProductForOrder motherProduct, Product product) {
        motherProduct.getProduct().getId();
        product.getId();
        ProductAddonRelation item = new Select().
                from(ProductAddonRelation.class).
                where("product = ?", motherProduct.getProduct().getId()).and("addon = ?", product.getId()).
                executeSingle();

        return item.getAmount();
    }

    /**
     * Returns the amount of the top-level order line for this product, or 0 when none exists; the
     * PARENT_PRODUCT IS NULL condition leaves out addon lines.
     */
    public double findAmountForProduct(Product p) {
        From select = new Select()
                .from(ProductForOrder.class)
                .where("product = ?", p.getId())
                .and("PARENT_PRODUCT IS NULL");
        ProductForOrder productForOrder = select.executeSingle();
        return productForOrder == null ? 0 : productForOrder.getAmount();
    }
}
