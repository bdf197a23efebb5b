/*
 * Returns one shared instance from every create, while each get builds a new ProductGroupModel.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder.productGroup;

import dagger.internal.Factory;

public final class ProductGroupModel_Factory implements Factory<ProductGroupModel> {
  private static final ProductGroupModel_Factory INSTANCE = new ProductGroupModel_Factory();

  @Override
  public ProductGroupModel get() {
    return new ProductGroupModel();
  }

  public static Factory<ProductGroupModel> create() {
    return INSTANCE;
  }
}
