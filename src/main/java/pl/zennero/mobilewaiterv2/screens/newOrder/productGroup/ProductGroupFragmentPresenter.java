/*
 * Drives the product-group screen. getProductGroups loads the top-level groups through the model,
 * and the doSetAdapter callback hands them to the fragment; group taps arrive as bus events.
 * Tapping a group with subgroups shows those subgroups after a synthetic back entry. Tapping that
 * back entry posts a return event and reloads the top level. The fragment reference and the bus
 * registration exist only between onAttach and onStop, so methods that read the fragment need it
 * attached.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder.productGroup;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.zennero.androidwidgets.BaseInterfaces.FragmentPresenter;
import pl.zennero.coneydatabase.databaseHelper.callback.CCallback;
import pl.zennero.general.items.ProductGroup;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.events.OnGroupReturnEvent;
import pl.zennero.mobilewaiterv2.events.OnProductGroupClickEvent;

@Singleton
public class ProductGroupFragmentPresenter implements FragmentPresenter {
    private ProductGroupFragment fragment;
    private Bus bus;
    private ProductGroupModel model;

    @Inject
    public ProductGroupFragmentPresenter(Bus bus) {
        this.bus = bus;
        this.model = new ProductGroupModel();
    }

    @Override
    public void onAttach(Fragment fragment) {
        // The cast expects a ProductGroupFragment; attaching any other fragment type throws
        // ClassCastException.
        this.fragment = (ProductGroupFragment) fragment;
        bus.register(this);
    }

    @Override
    public void onStop() {
        fragment = null;
        bus.unregister(this);
    }

    public int getStartColor() {
        return fragment.getContext().getResources().getColor(R.color.selectedProduct);
    }

    public int getEndColor() {
        return fragment.getContext().getResources().getColor(R.color.selectedProductFloating);
    }

    public void getProductGroups() {
        // the callback invokes doSetAdapter with the loaded groups
        CCallback<ProductGroupFragmentPresenter> getOrderCallback = new CCallback<>("doSetAdapter", this, List.class);
        model.getFromLocalDBInOrder(getOrderCallback);
    }

    @Subscribe
    public void prepareProductView(OnProductGroupClickEvent pEvent) {
        ProductGroup productGroup = pEvent.getProductGroup();

        // The back entry is recognised only by its name, so any group named like the go_back
        // string takes this branch.
        if (productGroup.getName().equals(fragment.getString(R.string.go_back))) {
            bus.post(new OnGroupReturnEvent());
            getProductGroups();

        } else {
            List<ProductGroup> subgroups = productGroup.children();

            // A group without subgroups changes nothing on screen here.
            if (!subgroups.isEmpty()) {
                ProductGroup returnGroup = new ProductGroup();
                returnGroup.setParent(productGroup);
                returnGroup.setName(fragment.getString(R.string.go_back));
                // The back entry points to the tapped group as its parent, has position 0 and is
                // inserted at index 0, so it is shown first.
                returnGroup.setPosition(0L);

                //prepare view to display subgroups
                subgroups.add(0, returnGroup);
                doSetAdapter(subgroups);

            }
        }
    }

    public void doSetAdapter(List<ProductGroup> productGroupList) {
        // Results arrive asynchronously and may come after onStop cleared the fragment; this check
        // drops them then.
        if (fragment !=null){
            fragment.setAdapter(productGroupList);
        }
    }

    public Context getContext() {
        return fragment.getContext();
    }
}
