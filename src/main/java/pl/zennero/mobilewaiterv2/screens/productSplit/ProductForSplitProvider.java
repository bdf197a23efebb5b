/*
 * Lets the split screen's fragments get the product being split from whatever hosts them.
 */
package pl.zennero.mobilewaiterv2.screens.productSplit;

import pl.zennero.general.items.ProductForOrder;

public interface ProductForSplitProvider {
    ProductForOrder getProductForSplit();
}
