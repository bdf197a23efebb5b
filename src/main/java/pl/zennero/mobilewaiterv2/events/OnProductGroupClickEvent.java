/*
 * Event object carrying one ProductGroup, fixed in the constructor because the class offers no
 * setter.
 */
package pl.zennero.mobilewaiterv2.events;

import pl.zennero.general.items.ProductGroup;

public class OnProductGroupClickEvent {
    public ProductGroup getProductGroup() {
        return productGroup;
    }

    private ProductGroup productGroup;

    public OnProductGroupClickEvent(ProductGroup productGroup) {
        this.productGroup = productGroup;
    }
}
