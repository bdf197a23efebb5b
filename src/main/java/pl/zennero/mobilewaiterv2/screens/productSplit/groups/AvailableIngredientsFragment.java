/*
 * Shows the ingredients that can be added to the product being split, in a horizontal grid. For a
 * tapped ingredient it asks whether it is added free or at its price. The product comes from the
 * parent fragment. Each onStart the presenter loads the matching ingredients from the database and
 * pushes them back through setList, and it posts the chosen ingredient on the bus. The presenter
 * holds this fragment only between onStart and onStop.
 */
package pl.zennero.mobilewaiterv2.screens.productSplit.groups;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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

import pl.zennero.androidwidgets.CustomLayouts.CustomDialog;
import pl.zennero.general.items.IngredientStatus;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.textFormatters.NumberFormatter;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.screens.productSplit.ProductForSplitProvider;

public class AvailableIngredientsFragment extends Fragment {
    @Inject
    AvailableIngredientsPresenter presenter;
    ProductForSplitProvider provider;
    Unbinder unbinder;
    @BindView(R.id.available_ingredients_list)
    RecyclerView availableIngredientsList;
    private AvailableIngredientsListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be nested inside a fragment that implements ProductForSplitProvider,
        // such as SplitProductFragment. A different parent makes this cast throw.
        provider = (ProductForSplitProvider) getParentFragment();
        App.component.inject(this);
        View view = inflater.inflate(R.layout.fragment_exchangeable_ingredients, container, false);
        unbinder = ButterKnife.bind(this, view);
        initAdapter();
        return view;
    }

    private void initAdapter() {
        // Starts with an empty list, so the grid stays empty until the presenter's database load
        // calls setList.
        adapter = new AvailableIngredientsListAdapter(new ArrayList<ProductForOrder>(), availableIngredientsList, presenter);
        // Two spans with HORIZONTAL orientation give two rows that scroll sideways.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false);
        availableIngredientsList.setAdapter(adapter);
        availableIngredientsList.setLayoutManager(layoutManager);
    }


    @Override
    public void onStart() {
        super.onStart();
        // The presenter is attached before loading so that its callback finds a fragment to
        // update. The list is queried again on every start.
        presenter.onAttach(this);
        presenter.getIngredients(provider.getProductForSplit());
    }

    @Override
    public void onStop() {
        super.onStop();
        // After this, the presenter's fragment is null, so a load that finishes late is dropped
        // instead of reaching a stopped fragment.
        presenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Called from the presenter's data callback with the loaded ingredients.
     */
    public void setList(List<ProductForOrder> data) {
        adapter.setList(data);
    }

    /**
     * Both buttons change the given product object in place, so the adapter's list holds the same
     * changed instance.
     */
    public void showPriceDialog(final ProductForOrder product) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.StyledDialog);
        builder.setTitle("Dodawanie składnika");
        builder.setPositiveButton("DARMOWY", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The free choice zeroes both the price and the net price before marking the
                // ingredient ADDED and posting it.
                product.setPrice(0d);
                product.setPriceNetto(0d);
                product.setIngredientStatus(IngredientStatus.ADDED.getValue());
                presenter.addIngredient(product);
            }
        });
        // The button label shows the ingredient's current price to two decimal places.
        builder.setNegativeButton("PŁATNY (" + NumberFormatter.formatDouble(product.getPrice(), 2) + " zł)", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The paid choice keeps the product's price as it is and only marks the ingredient
                // ADDED.
                product.setIngredientStatus(IngredientStatus.ADDED.getValue());
                presenter.addIngredient(product);
            }
        });
        new CustomDialog(builder.create()).show();
    }
}
