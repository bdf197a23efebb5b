/*
 * Shows the products of the current order in a list that can be reordered by dragging up or down
 * and swiped left, plus the order comment. In onStart the presenter is attached and asked for the
 * products, and in onStop it is told to stop. setAdapter builds the adapter and the touch helper,
 * while refreshList and refreshOrderComment update the views afterwards.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderDetails;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import javax.inject.Inject;

import pl.zennero.general.items.ProductForOrder;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.navigationDrawer.customFragment.FragmentWithTitle;

public class OrderDetailsFragment extends FragmentWithTitle {

    Unbinder unbinder;
    private OrderListAdapter adapter;

    @Inject
    OrderDetailsPresenter presenter;

    @BindView(R.id.orderDetailsRecyclerView)
    RecyclerView productsRecyclerView;

    @BindView(R.id.orderComment)
    TextView orderComment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_details, container, false);
        // Views are bound before injection and before prepareFragment. The unbinder is released in
        // onDestroyView, so the bound fields are cleared once the view is gone.
        unbinder = ButterKnife.bind(this, view);
        App.component.inject(this);

        prepareFragment(getString(R.string.summary));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching first gives the presenter this fragment before the product load it starts.
        presenter.onAttach(this);
        presenter.getProductsForOrder();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }

    public void refreshList(List<ProductForOrder> products) {
        // setAdapter must have run first, because adapter is null until then. The list scrolls to
        // its last product; with an empty list the target is -1.
        adapter.setProducts(products);
        productsRecyclerView.scrollToPosition(products.size() -1);
    }

    public void refreshOrderComment(String text) {
        // An empty comment hides the view, and the text is set either way. A null text throws on
        // isEmpty.
        if (text.isEmpty())
            orderComment.setVisibility(View.GONE);
        else
            orderComment.setVisibility(View.VISIBLE);
        orderComment.setText(text);
    }

    public void setAdapter(List<ProductForOrder> products) {

        // Each call makes a new adapter and a new touch helper for the same recycler view.
        adapter = new OrderListAdapter(presenter, products, productsRecyclerView);
        productsRecyclerView.setAdapter(adapter);
        productsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        productsRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Items can be dragged up or down to reorder them and swiped only to the left.
        // OrderTouchHelper ties these gestures to the adapter.
        int dragDirs = ItemTouchHelper.DOWN | ItemTouchHelper.UP;
        int swipeDirs = ItemTouchHelper.LEFT;
        OrderTouchHelper productTouchHelper = new OrderTouchHelper(productsRecyclerView,
                new OrderTouchHelper.ProductTouchHelperCallback(dragDirs, swipeDirs), adapter);

        productTouchHelper.attachToRecyclerView(productsRecyclerView);
    }
}
