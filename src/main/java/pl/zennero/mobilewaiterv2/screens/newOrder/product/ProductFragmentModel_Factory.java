/*
 * Supplies ProductFragmentModel instances for injection: create returns one shared factory, and
 * each get call builds a new model with the no-argument constructor.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder.product;

import dagger.internal.Factory;

public final class ProductFragmentModel_Factory implements Factory<ProductFragmentModel> {
  private static final ProductFragmentModel_Factory INSTANCE = new ProductFragmentModel_Factory();

  @Override
  public ProductFragmentModel get() {
    return new ProductFragmentModel();
  }

  public static Factory<ProductFragmentModel> create() {
    return INSTANCE;
  }
}
