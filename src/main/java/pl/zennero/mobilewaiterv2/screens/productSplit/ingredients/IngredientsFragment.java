/*
 * Hosts the ingredient list of the product being split and connects it to the presenter.
 * onCreateView injects the presenter, takes the parent fragment as both ProductForSplitProvider
 * and TitleSelector, and binds the views. onStart attaches the presenter, seeds the price, builds
 * a fresh adapter and only then starts the load, so the adapter exists when data arrives. The
 * presenter pushes data in through setIngredients and addIngredient, and pulls the edited list out
 * through getIngredientList.
 */
package pl.zennero.mobilewaiterv2.screens.productSplit.ingredients;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import javax.inject.Inject;

import pl.zennero.general.items.ProductForOrder;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.navigationDrawer.customFragment.TitleSelector;
import pl.zennero.mobilewaiterv2.screens.productSplit.ProductForSplitProvider;

public class IngredientsFragment extends Fragment {

    @BindView(R.id.ingredients_list)
    RecyclerView ingredientsList;
    @Inject
    IngredientsPresenter presenter;
    ProductForSplitProvider provider;

    TitleSelector selector;
    private IngredientsAdapter adapter;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        App.component.inject(this);
        // The parent fragment must implement both interfaces, or these casts throw
        // ClassCastException.
        provider = (ProductForSplitProvider) getParentFragment();
        selector = (TitleSelector) getParentFragment();
        View view = inflater.inflate(R.layout.fragment_ingredients, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        presenter.onAttach(this);
        presenter.setProductPrice(provider.getProductForSplit().getPriceWithIngredients());
        // A new adapter is made on every start, so unsaved rows are dropped and the list is
        // reloaded by getIngredients.
        initAdapter();
        presenter.getIngredients(provider.getProductForSplit());

    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaching here makes the presenter drop its fragment reference and stop receiving bus
        // events while stopped.
        presenter.onStop();

    }

    public void setIngredients(List<ProductForOrder> list) {
        adapter.setList(list);
    }


    public void initAdapter() {

        adapter = new IngredientsAdapter(ingredientsList, presenter);

        ingredientsList.setAdapter(adapter);
        // A one-column vertical grid lays the rows out as a plain list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        ingredientsList.setLayoutManager(layoutManager);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void addIngredient(ProductForOrder product) {
        adapter.addIngredtient(product);
    }


    public List<ProductForOrder> getIngredientList() {
        return adapter.getList();
    }
}
