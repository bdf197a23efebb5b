/*
 * Presents one order's products on the order details screen and turns item actions into database
 * changes and bus events. The fragment attaches the presenter, which registers it on the bus and
 * shows the order comment; onStop drops the fragment and unregisters it. Each refresh asks the
 * model for the order's products and names a callback method (doRefreshList, doRefreshSummaryPrice
 * or doSetAdapterData) that receives the list; these methods skip their work once no fragment is
 * attached. Deletes, amount changes, moves and selection toggles write to the products and post
 * OnProductForOrderAmountChange or ClickItemEvent. The title is rebuilt from the order total and
 * the table and order data held in App.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderDetails;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.zennero.androidwidgets.BaseInterfaces.FragmentPresenter;
import pl.zennero.coneydatabase.databaseHelper.callback.CCallback;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.textFormatters.NumberFormatter;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.events.OnProductForOrderAmountChange;
import pl.zennero.mobilewaiterv2.screens.summary.orderDetails.events.ClickItemEvent;
import pl.zennero.mobilewaiterv2.screens.summary.orderDetails.events.RefreshOrderComment;
import pl.zennero.mobilewaiterv2.screens.summary.orderDetails.events.RefreshOrderDetailListEvent;

public class OrderDetailsPresenter implements FragmentPresenter {

    private final Bus bus;
    /**
     * Set in onAttach and cleared in onStop. The colour and context getters read it, so they need
     * an attached fragment.
     */
    private OrderDetailsFragment fragment;
    private OrderDetailsModel model;

    @Inject
    public OrderDetailsPresenter(final Bus bus) {
        this.bus = bus;
        this.model = new OrderDetailsModel();
    }

    @Override
    public void onAttach(final Fragment fragment) {
        // The cast fails for any fragment that is not an OrderDetailsFragment. Registering here
        // lets the @Subscribe methods below receive list refresh and comment events until onStop.
        this.fragment = (OrderDetailsFragment) fragment;
        bus.register(this);

        if (App.currentOrder != null) {
            final String comment = App.currentOrder.getComment();
            if (comment != null) {
                this.fragment.refreshOrderComment(comment);
            }
        }

    }

    @Override
    public void onStop() {
        this.fragment = null;
        this.bus.unregister(this);
    }

    @Subscribe
    public void refreshList(final RefreshOrderDetailListEvent event) {
        // The callback is built from the name of the presenter method that gets the loaded list,
        // so the string must stay in step with doRefreshList and its List parameter.
        final CCallback<OrderDetailsPresenter> callback = new CCallback<>("doRefreshList", this, List.class);
        this.model.getDataFromLocalDBByPosition(callback);
    }

    @Subscribe
    public void refreshOrderComment(final RefreshOrderComment event) {
        // This runs only while the presenter is registered, which is between onAttach and onStop,
        // so the fragment is set here.
        fragment.refreshOrderComment(event.getComment());
    }

    public void refreshSummaryPrice() {
        // Reloads the product list only to recompute the title; the list itself is not redrawn.
        final CCallback<OrderDetailsPresenter> callback = new CCallback<>("doRefreshSummaryPrice", this, List.class);
        this.model.getDataFromLocalDBByPosition(callback);
    }

    /**
     * Builds the title in this order: table, total, marche count, card code. The table, marche and
     * card parts are left out when their data is absent. For example, with no table, a total of
     * 42.5, a marche quantity of 0 and no card code, only the formatted total followed by zł
     * appears.
     */
    public void doRefreshSummaryPrice(final List<ProductForOrder> products) {
        final List<ProductForOrder> productForOrdersList = new ArrayList<>(products);
        if (this.fragment != null) {
            final double price = countOrderPrice(productForOrdersList);
            final String priceAsString = NumberFormatter.formatDouble(price, 2);
            final StringBuilder sb = new StringBuilder();

            if (App.currentTable != null) {
                sb.append(String.format(" [%s %s] ", fragment.getString(R.string.table), App.currentTable.getName()));
            }
            sb.append(String.format(" %s zł", priceAsString));
            if (App.currentOrder != null && App.currentOrder.getMarcheQuantity() > 0) {
                sb.append("  M: " + App.currentOrder.getMarcheQuantity());
            }
            if (App.currentOrder != null && App.currentOrder.getCardCode() != null) {
                sb.append(" ");
                sb.append(App.currentOrder.getCardCode());
            }
            fragment.setTitle(sb.toString());
        }
    }

    /**
     * Draws the list first and then the title, both from the same loaded products.
     */
    public void doRefreshList(final List<ProductForOrder> products) {
        final List<ProductForOrder> productForOrdersList = new ArrayList<>(products);
        if (this.fragment != null) {
            this.fragment.refreshList(productForOrdersList);
            doRefreshSummaryPrice(products);
        }
    }


    /**
     * Used for the first load. It sets a new adapter, then reports the products that are already
     * selected so listeners start in step, then sets the title.
     */
    public void doSetAdapterData(final List<ProductForOrder> products) {
        if (this.fragment != null) {
            this.fragment.setAdapter(products);

            updateListOfSelectedItems(products);
            doRefreshSummaryPrice(products);
        }
    }


    /**
     * Sums the full prices of products that are neither lines nor storno. For example, full prices
     * of 10.00, 5.50 on a storno item, and a line give 10.00.
     */
    private double countOrderPrice(final List<ProductForOrder> productForOrders) {
        double suma = 0;

        for (final ProductForOrder order : productForOrders) {
            if (!order.isLine() && !order.isStorno()) {
                suma = suma + order.getFullPrice();
            }
        }

        return suma;
    }

    public void getProductsForOrder() {
        final CCallback<OrderDetailsPresenter> callback = new CCallback<>("doSetAdapterData", this, List.class);
        model.getDataFromLocalDBByPosition(callback);
    }

    /**
     * Posts the change before the product is deleted or saved. A non-line product already printed
     * on kitchen is kept as storno with its printed flag cleared, so it stays in the database but
     * drops out of the total and of the adapter's list. Anything else, lines included, is deleted.
     */
    public void removeProductForOrder(final ProductForOrder product) {
        if (!product.isLine()) {
            bus.post(new OnProductForOrderAmountChange(product));
        }
        if (product.isPrintedOnKitchen() && !product.isLine()) {
            product.setPrintedOnKitchen(false);
            product.setStorno(true);
            product.save();
        } else {
            // produkt nie byl jeszcze wyslany wiec mozemy go skasowac
            product.delete();
        }
        refreshSummaryPrice();

    }


    /**
     * Swaps the stored positions of the two products at once on the calling thread, then saves
     * both on a background AsyncTask. For example, positions 2 and 5 become 5 and 2.
     */
    public void moveProduct(final ProductForOrder productInFirstPosition, final ProductForOrder productInEndPosition) {
        final int oldPosition = productInFirstPosition.getPosition();
        productInFirstPosition.setPosition(productInEndPosition.getPosition());
        productInEndPosition.setPosition(oldPosition);

        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                productInFirstPosition.save();
                productInEndPosition.save();
                return null;
            }
        };

        asyncTask.execute();
    }

    /**
     * Returns whether the product is still in the order. An amount of exactly 1 is set to 0 and
     * removed, returning false. Any other amount is lowered by one through the model (for example,
     * 3 becomes 2); the title is then refreshed, the change is posted and true is returned.
     */
    public boolean onDeleteClick(ProductForOrder productForOrder) {
        final double amount = productForOrder.getAmount();

        if (amount == 1) {
            productForOrder.setAmount(0.0);
            removeProductForOrder(productForOrder);
            // removeProductForOrder has already posted the change for a product that is no line.
            if (productForOrder.isLine()) bus.post(new OnProductForOrderAmountChange(productForOrder));
            return false;
        } else {
            // jesli usuwamy o 1 mniejsza ilosc
            final double newAmount = amount - 1;
            model.changeAmount(productForOrder, newAmount);
            refreshSummaryPrice();
            bus.post(new OnProductForOrderAmountChange(productForOrder));
            return true;
        }
    }

    /**
     * Raises the amount by one, for example from 2 to 3, then posts the change and refreshes the
     * title.
     */
    public void onAddClick(ProductForOrder productForOrder) {
        final double newAmount = productForOrder.getAmount() + 1;
        model.changeAmount(productForOrder, newAmount);
        bus.post(new OnProductForOrderAmountChange(productForOrder));
        refreshSummaryPrice();
    }

    /**
     * Posts the selected products on every call, even when none are selected, so listeners can
     * also clear their selection.
     */
    public void updateListOfSelectedItems(List<ProductForOrder> products) {
        final List<ProductForOrder> selectedProducts = new ArrayList<>();
        for (ProductForOrder p : products) {
            if (p.isSelected()) {
                selectedProducts.add(p);
            }
        }
        bus.post(new ClickItemEvent(selectedProducts));
    }

    /**
     * Returns the card's background colour after the click. Lines never become selected. Other
     * products flip their selected flag, save it and get the matching colour.
     */
    public int onCardClicked(ProductForOrder productForOrder) {
        // jesli element nie jest linią - tylko pozycje
        if (productForOrder.isLine()) {
            return getNotSelectedColor();
        } else {
            productForOrder.setSelected(!productForOrder.isSelected());
            productForOrder.save();
            final boolean selected = productForOrder.isSelected();
            return selected ? getSelectedColor() : getNotSelectedColor();
        }
    }

    /**
     * Gives the target colour of the drag animation, which is the floating variant of the
     * product's current selection colour; getStartColor gives the starting colour.
     */
    public int getEndColor(final ProductForOrder product) {
        return product.isSelected() ? fragment.getContext().getResources().getColor(R.color.selectedProductFloating)
            : fragment.getContext().getResources().getColor(R.color.notSelectedProductFloating);
    }

    public int getStartColor(final ProductForOrder product) {
        return product.isSelected() ? fragment.getContext().getResources().getColor(R.color.selectedProduct)
            : fragment.getContext().getResources().getColor(R.color.notSelectedProduct);
    }


    public int getSelectedColor() {
        return fragment.getContext().getResources().getColor(R.color.selectedProduct);
    }

    public int getNotSelectedColor() {
        return fragment.getContext().getResources().getColor(R.color.notSelectedProduct);
    }

    public Context getContext(){
        return fragment.getContext();
    }

}
