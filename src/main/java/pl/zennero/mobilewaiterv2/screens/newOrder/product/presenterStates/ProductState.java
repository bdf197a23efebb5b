/*
 * Handles product taps in normal ordering mode. A tap wraps the product in a new order line, saves
 * it and appends it to the list the presenter loaded, and afterOnClick then walks that line's
 * predefined comment types as a chain of dialogs. A long press asks the model for the product's
 * add-ons asynchronously. The checkAddons callback adds the product as a tap would and, when
 * add-ons exist, has the presenter switch to add-on picking. loadProducts must fill the shared
 * line list before onClick appends to it.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder.product.presenterStates;

import android.support.v7.app.AlertDialog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import pl.zennero.androidwidgets.CustomLayouts.CustomDialog;
import pl.zennero.coneydatabase.databaseHelper.callback.CCallback;
import pl.zennero.general.items.Comment;
import pl.zennero.general.items.CommentType;
import pl.zennero.general.items.Product;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.screens.newOrder.product.ProductFragmentModel;
import pl.zennero.mobilewaiterv2.screens.newOrder.product.ProductFragmentPresenter;

public class ProductState implements ProductPresenterState {
    private ProductFragmentPresenter presenter;
    private ProductFragmentModel model;

    public ProductFragmentPresenter getPresenter() {
        return presenter;
    }

    public ProductFragmentModel getModel() {
        return model;
    }

    /**
     * The line created by the latest tap; afterOnClick and the comment dialogs read it, so they
     * must run only after onClick.
     */
    private ProductForOrder productForOrder;
    private List<ProductForOrder> productForOrderList;
    /**
     * Holds the long-pressed product between the request and the asynchronous checkAddons
     * callback, which adds it.
     */
    private Product currentProduct;

    public Product getCurrentProduct() {
        return currentProduct;
    }

    public List<ProductForOrder> getProductForOrderList() {
        return productForOrderList;
    }

    public ProductForOrder getProductForOrder() {
        return productForOrder;
    }

    public ProductState(ProductFragmentPresenter presenter, ProductFragmentModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public void onClick(Product product, int position) {
        productForOrder = new ProductForOrder(product);
        productForOrder.save();
        productForOrderList.add(productForOrder);
        productForOrder.save();
    }

    @Override
    public void onLongClick(Product product) {

        try {
            currentProduct = product;
            // checkAddons susbcription
            CCallback<ProductState> checkAddonsCallback = new CCallback<>("checkAddons", this, List.class);
            model.getAddons(product, checkAddonsCallback);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterOnClick() {
        List<String> l = new ArrayList<>();
        l.add("TEST");
        l.add("TEST2");

        // Starts the dialog chain at the first comment type; an empty list shows no dialog at all.
        List<CommentType> commentTypes = productForOrder.getPredefinedCommentsFromDB();
        showPredefinedComments(commentTypes, 0);
    }

    private void showPredefinedComments(List<CommentType> commentTypes, int position) {
        // The chain stops once position passes the last type: with three types, dialogs appear for
        // positions 0, 1 and 2, and the call with 3 returns without showing anything.
        if (!commentTypes.isEmpty() && position < commentTypes.size()) {

            final CommentType commentType = commentTypes.get(position);
            final List<Comment> comments = commentType.getCommentsFromDb();
            // Item labels follow the comment order index for index, so `which` in the click
            // handler maps straight back to the chosen comment's name.
            CharSequence[] commands = new CharSequence[comments.size()];


            for (int i = 0; i < comments.size(); i++) {
                commands[i] = comments.get(i).getName();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(presenter.getContext(), R.style.StyledDialog);
            builder.setTitle(commentType.getName());

            // Picking an item appends that comment to the current line, saves it, refreshes the
            // order list and opens the next type's dialog, so each type gets at most one pick.
            builder.setItems(commands, (dialog, which) -> {
                productForOrder.addComment(commands[which].toString());
                productForOrder.save();
                presenter.refreshOrderDetailList();
                showPredefinedComments(commentTypes, position + 1);
            });

            // Cancel skips this type without adding a comment but still moves on to the next type.
            builder.setNegativeButton("Anuluj", (dialog, which) -> {
                showPredefinedComments(commentTypes, position + 1);
            });
            new CustomDialog(builder.create()).show();
        }
    }

    /**
     * The parameter shadows the field, so this works only on the passed line. The list is loaded
     * first if it was never filled, and a null line or one not in the list is ignored. Amount 0
     * removes the line; any other amount is copied onto the list entry found by contains/indexOf,
     * which rely on ProductForOrder equality.
     */
    public void changeAmountOfProductForOrder(final ProductForOrder productForOrder) {
        if (productForOrderList == null) {
            loadProducts();
        }

        if (productForOrder != null && productForOrderList.contains(productForOrder)) {

            if (productForOrder.getAmount() == 0) {
                productForOrderList.remove(productForOrder);
            } else {
                productForOrderList.get(productForOrderList.indexOf(productForOrder)).setAmount(productForOrder.getAmount());
            }
        }
    }

    /**
     * Called from callback
     */
    public void checkAddons(List list) {

        // The long-pressed product is added as a click adds it. With addons, the presenter then
        // switches to addon picking with this list, for that line.
        onClick(currentProduct, 0);
        // Add-on picking starts only when the model found at least one add-on; with none, this
        // state stays active.
        if (!list.isEmpty()) {
            presenter.setAddonState(list);
        }
    }

    /**
     * Replaces the list reference with whatever the presenter returns; onClick appends to this
     * list, so this must run before the first tap.
     */
    public void loadProducts() {
        productForOrderList = presenter.loadProductList();
    }

}
