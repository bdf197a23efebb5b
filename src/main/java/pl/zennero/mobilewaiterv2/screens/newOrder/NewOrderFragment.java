/*
 * Screen for building an order: the top container shows a product fragment and the bottom
 * container a product-group fragment. onCreateView inflates, binds and injects the view and
 * creates the two children. onStart attaches the presenter, titles the screen from
 * App.currentTable, refreshes the options menu and places the children, and onStop detaches the
 * presenter. Choosing the summary menu item asks the presenter for the main menu and then opens
 * the order-and-summary activity.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import javax.inject.Inject;

import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.navigationDrawer.customFragment.FragmentForDrawer;
import pl.zennero.mobilewaiterv2.screens.newOrder.product.ProductFragment;
import pl.zennero.mobilewaiterv2.screens.newOrder.productGroup.ProductGroupFragment;
import pl.zennero.mobilewaiterv2.screens.summary.NewOrderAndSummaryActivity;

public class NewOrderFragment extends FragmentForDrawer {
    @Inject
    NewOrderFragmentPresenter presenter;
    @BindView(R.id.top_fragment_container)
    FrameLayout fragmentContainer;
    Unbinder unbinder;
    @BindView(R.id.bot_fragment_container)
    FrameLayout botFragmentContainer;
    @Inject
    SharedPreferences sharedPreferences;
    private Activity activity;
    private ProductFragment productFragment;
    private ProductGroupFragment productGroupFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the context is not an Activity; the reference is
        // kept for invalidateOptionsMenu in onStart.
        this.activity = (Activity)context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This title is only provisional: checkState replaces it in onStart.
        prepareFragment(R.id.newOrder, getString(R.string.products));
        View view = inflater.inflate(R.layout.fragment_new_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        App.component.inject(this);
        setHasOptionsMenu(true);
        // Every new view gets new child instances, so a recreated view never reuses the children
        // of an earlier one.
        productFragment = new ProductFragment();
        productGroupFragment = new ProductGroupFragment();
        return view;
    }

    public void checkState(){
        // With no table the title is the no-table text; otherwise it is the table label, a colon
        // and the name, so a table named 5 ends with ": 5".
        if(App.currentTable == null){
            super.setTitle(getString(R.string.no_table));
        }else {
            super.setTitle(getString(R.string.table) + ": " + App.currentTable.getName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onAttach(this);
        checkState();
        // Forces the menu to be prepared again, so onPrepareOptionsMenu resets the summary item's
        // title.
        activity.invalidateOptionsMenu();
        // replace rather than add means a stop and restart places the same children again instead
        // of stacking duplicates.
        getChildFragmentManager().beginTransaction().replace(R.id.top_fragment_container, productFragment).commit();
        getChildFragmentManager().beginTransaction().replace(R.id.bot_fragment_container, productGroupFragment).commit();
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
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.summary).setTitle(R.string.summary);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.new_order_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.summary: {
                presenter.goToMainMenu();
                Intent intent = new Intent(getContext(), NewOrderAndSummaryActivity.class);
                startActivity(intent);
            }
            break;
        }
        // Returns true for every item, not only summary, so no selection is passed on to other
        // handlers.
        return true;
    }
}
