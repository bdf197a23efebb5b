/*
 * Handles product taps while add-ons are being picked: each tap wraps the product in a new order
 * line and passes it to the model as an add-on of the order line given at construction. Long
 * presses and the after-tap step do nothing.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder.product.presenterStates;

import pl.zennero.general.items.Product;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.mobilewaiterv2.screens.newOrder.product.ProductFragmentModel;
import pl.zennero.mobilewaiterv2.screens.newOrder.product.ProductFragmentPresenter;

public class AddonState implements ProductPresenterState {
    private ProductFragmentPresenter presenter;
    private ProductFragmentModel model;
    private ProductForOrder motherProduct;

    public AddonState(ProductFragmentPresenter presenter, ProductFragmentModel model, ProductForOrder motherProduct) {
        this.presenter = presenter;
        this.model = model;
        this.motherProduct = motherProduct;
    }

    @Override
    public void onClick(Product product, int position) {
        // A new ProductForOrder is built on every tap, so tapping the same add-on twice hands the
        // model two separate lines.
        model.addAddon(motherProduct, new ProductForOrder(product));
    }

    @Override
    public void onLongClick(Product product) {
        // Not implemented
    }

    @Override
    public void afterOnClick() {
        // Not implemented
    }
}
