/*
 * Fragment that shows product groups in a one-row horizontal grid. Views are bound in onCreateView
 * and unbound in onDestroyView. The presenter is attached in onStart and stopped in onStop. The
 * presenter supplies the list through setAdapter, and the adapter gets the bus, the RecyclerView
 * and the presenter.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder.productGroup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import pl.zennero.general.items.ProductGroup;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;

/**
 * Shows product groups as a horizontal strip of cards; a tap is posted on the bus by the adapter.
 */
public class ProductGroupFragment extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.productsGroupRecyclerView)
    RecyclerView productsGroupRecyclerView;
    @Inject
    ProductGroupFragmentPresenter presenter;
    @Inject
    Bus bus;

    public ProductGroupFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection comes first so that presenter and bus are set before onStart and setAdapter
        // use them.
        App.component.inject(this);
        View root = inflater.inflate(R.layout.fragment_product_group, container, false);
        unbinder = ButterKnife.bind(this, root);
        // A span count of 1 with horizontal orientation gives a single scrolling row.
        productsGroupRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onAttach runs before getProductGroups, so the presenter already holds this view when the
        // groups are requested.
        presenter.onAttach(this);
        presenter.getProductGroups();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, productsGroupRecyclerView is null, so setAdapter must not be called once the
        // view is destroyed.
        unbinder.unbind();
    }

    public void setAdapter(List<ProductGroup> productGroups) {
        // Each call builds a new adapter and replaces the old one, so the full list must be passed
        // every time.
        productsGroupRecyclerView.setAdapter(new ProductGroupListAdapter(productGroups, bus, productsGroupRecyclerView, presenter));
    }
}
