/*
 * Shows the products of one group as a grid of cards and hands clicks and data loading to the
 * injected presenter. onCreateView injects dependencies, binds the views and builds the grid with
 * an empty list. The presenter is attached in onStart and detached in onStop, and while attached
 * it fills the grid through setListForRecyclerView. The column count and card width come from the
 * screen configuration, except in landscape, where both are fixed. The adapter exists only after
 * onCreateView, so setListForRecyclerView and refreshAdapter rely on that having run.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder.product;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.zennero.androidwidgets.size.ScreenSizeChecker;
import pl.zennero.general.items.Product;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;

public class ProductFragment extends Fragment {

    Unbinder unbinder;

    @BindView(R.id.productsRecyclerView)
    RecyclerView productsRecyclerView;

    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    ProductFragmentPresenter presenter;

    private ProductListAdapter productListAdapter;
    private Configuration configuration;

    public ProductFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection has to happen first so that presenter is set before setRecyclerView hands it
        // to the adapter.
        App.component.inject(this);
        View root = inflater.inflate(R.layout.fragment_product, container, false);
        unbinder = ButterKnife.bind(this, root);

        setRecyclerView();

        return root;
    }

    public void setRecyclerView() {
        List<Product> products = new ArrayList<>();

        configuration = getResources().getConfiguration();
        int minItemViewSize = 10;
        float cardWidth = getResources().getDimension(R.dimen.productCardWidth);
        // Converts the card width dimension from pixels back to dp by dividing by the display
        // density, e.g. 240 px at density 2.0 gives 120, the unit that getColumns receives.
        int cardWidthFromDimen = (int) (cardWidth / getResources().getDisplayMetrics().density);
        int maxItemWidth;

        int countColumns = ScreenSizeChecker.getColumns(configuration, cardWidthFromDimen, minItemViewSize);

        int screenFitType = ScreenSizeChecker.checkScreenWidth(configuration);
        maxItemWidth = ScreenSizeChecker.getMaxItemWidthAsPx(getContext(), screenFitType, countColumns);

        // landscape always uses two columns and the default item width
        if (App.isInLandscapeMode(getContext()))
            countColumns = 2;

        productsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), countColumns));

        if(App.isInLandscapeMode(getContext()))
            maxItemWidth = 0;
        // The adapter starts with the empty list, and rows arrive later through
        // setListForRecyclerView; a max width of zero makes the adapter keep the card layout's own
        // width.
        productListAdapter = new ProductListAdapter(products, productsRecyclerView, presenter, maxItemWidth);
        productsRecyclerView.setAdapter(productListAdapter);
        productsRecyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * isProduct picks the fallback card color that the adapter uses for items without their own
     * color: the not-selected product color for products and the addon color for addons.
     */
    public void setListForRecyclerView(List<Product> products, boolean isProduct) {
        if (isProduct)
            productListAdapter.setList(products, getContext().getResources().getColor(R.color.notSelectedProduct));
        else
            productListAdapter.setList(products, getContext().getResources().getColor(R.color.addon));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching registers the presenter on the event bus, so group events reach it only while
        // the fragment is started; the refresh then rebinds every card from the current list.
        presenter.onAttach(this);
        refreshAdapter();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onAttach in onStart by clearing the presenter's fragment reference and
        // unregistering it from the bus.
        presenter.onStop();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings, so productsRecyclerView must not be used after this.
        unbinder.unbind();
    }

    private void refreshAdapter() {
        productListAdapter.notifyDataSetChanged();
    }
}
