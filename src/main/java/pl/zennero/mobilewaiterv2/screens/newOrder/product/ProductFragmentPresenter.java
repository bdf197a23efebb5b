/*
 * Drives the product grid. It listens on the event bus for group selection, return and
 * amount-change events, asks the model for data and pushes lists into the attached
 * ProductFragment. Clicks go to the current ProductPresenterState, which is the ProductState until
 * setAddonState switches it to an AddonState, and which returns to ProductState when a group is
 * loaded. Bus events and calls that touch the fragment need onAttach to have run and onStop not to
 * have run yet, because onStop sets fragment to null.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder.product;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import welvaro.com.github.snappyandroid.query.From;
import welvaro.com.github.snappyandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.zennero.androidwidgets.BaseInterfaces.FragmentPresenter;
import pl.zennero.coneydatabase.databaseHelper.callback.CCallback;
import pl.zennero.general.items.Product;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.items.ProductGroup;
import pl.zennero.messenger.messages.Messenger;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.events.OnGroupReturnEvent;
import pl.zennero.mobilewaiterv2.events.OnProductForOrderAmountChange;
import pl.zennero.mobilewaiterv2.events.OnProductGroupClickEvent;
import pl.zennero.mobilewaiterv2.screens.newOrder.product.presenterStates.AddonState;
import pl.zennero.mobilewaiterv2.screens.newOrder.product.presenterStates.ProductPresenterState;
import pl.zennero.mobilewaiterv2.screens.newOrder.product.presenterStates.ProductState;
import pl.zennero.mobilewaiterv2.screens.summary.orderDetails.events.RefreshOrderDetailListEvent;

/**
 * One shared instance means productState and state outlive the fragment being stopped and attached
 * again.
 */
@Singleton
public class ProductFragmentPresenter implements FragmentPresenter {


    private final Bus bus;
    private final Messenger messanger;
    private final ProductFragmentModel model;
    private ProductFragment fragment;
    /**
     * The single ProductState, reused each time the presenter returns to product mode; state
     * points either at it or at a fresh AddonState.
     */
    private ProductState productState;
    private ProductPresenterState state;

    @Inject
    public ProductFragmentPresenter(Bus bus, Messenger messanger) {
        this.bus = bus;
        this.messanger = messanger;
        // The model is built here directly, and every state shares this same instance.
        model = new ProductFragmentModel();
        productState = new ProductState(this, model);
        state = productState;
    }

    @Override
    public void onAttach(Fragment fragment) {
        this.fragment = (ProductFragment) fragment;
        bus.register(this);
    }

    @Override
    public void onStop() {
        fragment = null;
        bus.unregister(this);
    }

    @Subscribe
    public void prepareProductView(OnProductGroupClickEvent event) {
        final ProductGroup productGroup = event.getProductGroup();
        // A null group, or a group whose name equals the literal in this check, clears the grid
        // instead of running a query.
        if (event.getProductGroup() == null || event.getProductGroup().getName().equals("Powrót")) {
            clearProductView(null);
        } else {

            // The callback is given its target method by name and by List parameter type, so it
            // has to stay in step with doPrepareProductView.
            CCallback<ProductFragmentPresenter> callback = new CCallback<>("doPrepareProductView", this, List.class);


            model.getProductsFromGroup(productGroup, callback);
        }
    }

    public void doPrepareProductView(List data) {
        fragment.setListForRecyclerView(data, true);
        // Loading a group puts the presenter back in product mode and drops any addon state.
        setProductState();
    }


    @Subscribe
    public void clearProductView(OnGroupReturnEvent event) {
        fragment.setListForRecyclerView(new ArrayList<Product>(), true);
    }

    @Subscribe
    public void changeAmountOfProductForOrder(OnProductForOrderAmountChange event) {

        // Amount changes apply only in product mode; in addon mode the event is ignored.
        if (state instanceof ProductState)
            ((ProductState) state).changeAmountOfProductForOrder(event.getProductForOrder());

    }

    private void setProductState() {
        state = productState;
        productState.loadProducts();
    }

    public void setAddonState(List addons) {
        fragment.setListForRecyclerView(addons, false);
        // The addon state is tied to the order line that productState currently holds, so the
        // addons attach to that product.
        state = new AddonState(this, model, productState.getProductForOrder());
    }

    public void onProductLongClick(Product product) {
        state.onLongClick(product);
    }

    public void onProductClick(Product product, int positionInList) {
        state.onClick(product, positionInList);
        refreshOrderDetailList();
    }

    public void refreshOrderDetailList() {
        // The refresh event is posted only in landscape or when the isTablet resource is true;
        // otherwise the click changes nothing outside this screen.
        if (App.isInLandscapeMode(fragment.getContext()) || fragment.getContext().getResources().getBoolean(R.bool.isTablet))
            bus.post(new RefreshOrderDetailListEvent());
    }

    public void afterOnProductClick() {
        state.afterOnClick();
    }

    public double findAmountForProduct(Product p) {
        return model.findAmountForProduct(p);
    }

    public List<ProductForOrder> loadProductList() {

        // Returns only top-level order lines, those without a parent product, and turns a null
        // query result into an empty list.
        From products = new Select().from(ProductForOrder.class).where("PARENT_PRODUCT IS NULL");
        List<ProductForOrder> tmp = products.execute();
        return tmp == null ? new ArrayList<ProductForOrder>() : tmp;

    }

    public Context getContext() {
        return fragment.getContext();
    }

    /**
     * Background for cards whose amount is positive, read by the adapter when binding.
     */
    public int getPickedColor() {
        return ContextCompat.getColor(fragment.getContext(), R.color.red);
    }


}
