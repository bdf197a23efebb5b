/*
 * These are the product screen's tap, long-press and after-tap hooks, which each state class
 * answers in its own way.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder.product.presenterStates;

import pl.zennero.general.items.Product;

public interface ProductPresenterState {
    void onClick(Product product, int position);

    void onLongClick(Product product);

    void afterOnClick();
}
