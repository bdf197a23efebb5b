/*
 * Coordinates the split screen. It loads the two columns, handles taps that move quantities
 * between them, and turns the confirmed columns into two orders sent to the Synchronizer. The flow
 * runs onItemClicked, then transferAndMerge, then fragment.setListForAdapter, then
 * notifyDataSetChanged. On confirm it runs prepareOrders, then setPosition and the model saves,
 * then splitOrders with success and failure callbacks. It holds the fragment only between onAttach
 * and onStop, so methods that use the fragment need an attached view, and only the refresh and
 * split-result paths check for null.
 */
package pl.zennero.mobilewaiterv2.screens.split;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.zennero.androidwidgets.BaseInterfaces.FragmentPresenter;
import pl.zennero.androidwidgets.CustomLayouts.CustomDialog;
import pl.zennero.general.items.Order;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.messenger.messages.Messenger;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.synchronization.Synchronizer;

@Singleton
public class BoardFragmentPresenter implements FragmentPresenter {

    private BoardFragment fragment;
    private final Bus bus;
    private final BoardFragmentModel model;
    private Messenger messenger;
    private Synchronizer synchronizer;

    @Inject
    public BoardFragmentPresenter(Bus bus, Messenger messenger, Synchronizer synchronizer) {
        this.bus = bus;
        this.messenger = messenger;
        this.synchronizer = synchronizer;
        model = new BoardFragmentModel();
    }

    @Override
    public void onAttach(Fragment fragment) {
        // Only a BoardFragment can be attached here; any other Fragment makes the cast throw
        // ClassCastException.
        this.fragment = (BoardFragment) fragment;
    }

    @Override
    public void onStop() {
        fragment = null;
    }

    /**
     * The call order fixes the column indices: column 0 gets the order's products with their
     * computed total, and column 1 starts empty at 0.0.
     */
    public void getProductsFromOrder(Order currentOrder) {
        fragment.addColumnList(currentOrder.getProducts(), Order.countPrice(currentOrder.getProducts()));
        fragment.addColumnList(new ArrayList<ProductForOrder>(), 0.0);
    }

    public void notifyDataSetChanged() {
        if(fragment != null) {
            fragment.notifyAllDataChanged();
        }
    }

    /**
     * Not null-guarded; it is called from onItemClicked while the fragment is attached, to build
     * the amount dialog.
     */
    public Context getContext() {
        return fragment.getContext();
    }

    /**
     * Sums each pair's full price, and an empty list gives 0. For example, items priced 10.0 and
     * 4.5 give 14.5.
     */
    public double calculateOrderPrice(List<Pair<Long, ProductForOrder>> itemList) {
        double sum = 0;

        for(Pair<Long, ProductForOrder> p : itemList){
            sum += p.second.getFullPrice();
        }

        return sum;
    }

    public void setProductsForOrder(List<ProductForOrder> oldOrderProducts, Order oldOrder) {
        model.setProductsForOrder(oldOrderProducts, oldOrder);
    }

    public void goToRooms() {
        fragment.getActivity().finish();
    }

    /**
     * If the tapped item's amount is above 1, the user picks how many to move; otherwise the whole
     * amount moves at once. For example, with amount 3 the dialog starts at 1: entering 2 moves
     * two and leaves one, while 0 or 4 shows a wrong-value toast.
     */
    public void onItemClicked(final int column, final int adapterPosition, final int otherColumn, int row, boolean selected, final List<Pair<Long, ProductForOrder>> itemList) {
        final double productAmount = itemList.get(adapterPosition).second.getAmount();

        if (productAmount > 1) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.StyledDialog);
            builder.setTitle(R.string.choose_amount);

            final EditText input = new EditText(getContext());
            input.setText("1");
            // A minus sign is accepted by the keyboard, but the amount < 1 check below rejects
            // negative values.
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            builder.setView(input);

            // the real listener is set in onShow so that invalid input keeps the dialog open
            builder.setPositiveButton("OK", null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {

                    Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            String inputText = input.getText().toString();
                            int amount;
                            try {
                                // Non-numeric or too-long input becomes 0, which the range check
                                // then rejects.
                                amount = Integer.parseInt(inputText);
                            } catch (NumberFormatException e) {
                                amount = 0;
                            }
                            // Valid amounts run from 1 to the item's current amount inclusive. The
                            // dialog closes only on valid input.
                            if (inputText.isEmpty()
                                    || amount < 1
                                    || amount > productAmount) {
                                messenger.showToast(fragment.getString(R.string.wrong_value));
                            } else {
                                // Both lists are read when OK is pressed, using the column and
                                // position captured at the tap.
                                List<Pair<Long, ProductForOrder>> otherProducts = fragment.getListFromAdapter(otherColumn);
                                Pair<Long, ProductForOrder> fromCurrentColumn = itemList.get(adapterPosition);

                                transferAndMerge(amount, otherProducts, fromCurrentColumn, false, otherColumn, itemList, column);

                                notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        }
                    });
                }
            });
            CustomDialog alertDialog = new CustomDialog(dialog);
            alertDialog.show();
        } else {
            Pair<Long, ProductForOrder> toTransfer = itemList.get(adapterPosition);
            // The whole amount moves, a fraction such as 0.5 included.
            transferAndMerge(toTransfer.second.getAmount(), fragment.getListFromAdapter(otherColumn), toTransfer, false, otherColumn, itemList, column);
            notifyDataSetChanged();
        }
    }

    /**
     * Moves amount units of fromCurrentColumn into otherProducts. It merges into a top-level item
     * with the same name when both have no addons, or when both have addon lists of equal size
     * with a matching name and amount at every index. Otherwise it creates a saved copy with copied
     * addons. A found value of true skips creating the copy.
     */
    public void transferAndMerge(double amount, List<Pair<Long, ProductForOrder>> otherProducts, Pair<Long, ProductForOrder> fromCurrentColumn,
                                  boolean found, int otherColumn, List<Pair<Long, ProductForOrder>> itemList, int column) {

        // The moving item's addons are loaded once, then reused for every comparison and for
        // copying.
        List<ProductForOrder> addonsFromCurrent = fromCurrentColumn.second.getAddonsFromDB();
        // The first matching item in the other column takes the amount, and the loop stops there.
        for(Pair<Long, ProductForOrder> otherProduct : otherProducts) {
            List<ProductForOrder> addonsFromOther = otherProduct.second.getAddonsFromDB();
            //jesli nie ma dodatkow
            if (otherProduct.second.getName().equals(fromCurrentColumn.second.getName()) &&
                    otherProduct.second.getParentProduct() == null && fromCurrentColumn.second.getParentProduct() == null
                    && addonsFromOther.isEmpty() && addonsFromCurrent.isEmpty()) {

                found = true;
                // For example, moving 2 of 3 onto a matching item of amount 1 makes the target 3
                // and the source 1.
                otherProduct.second.setAmount(amount + otherProduct.second.getAmount());
                fromCurrentColumn.second.setAmount(fromCurrentColumn.second.getAmount() - amount);
                break;
            } else if (otherProduct.second.getName().equals(fromCurrentColumn.second.getName()) &&
                    otherProduct.second.getParentProduct() == null && fromCurrentColumn.second.getParentProduct() == null
                    //teraz najle z dodatkami
                    && !addonsFromOther.isEmpty() && !addonsFromCurrent.isEmpty() && (addonsFromOther.size() == addonsFromCurrent.size())) {

                boolean sameAddons = true;
                // Addons are compared by index, so the same addons in a different order count as
                // different and lead to a new copy.
                for(int i = 0; i < addonsFromOther.size(); i++){
                    //warunek: jesli w liscie mamy taki sam addon i sa te same ilosci
                    if(!(addonsFromCurrent.get(i).getName().equals(addonsFromOther.get(i).getName())
                            && addonsFromCurrent.get(i).getAmount() == addonsFromOther.get(i).getAmount())){
                        sameAddons = false;
                        break;
                    }
                }
                if (sameAddons) {
                    found = true;
                    otherProduct.second.setAmount(amount + otherProduct.second.getAmount());
                    fromCurrentColumn.second.setAmount(fromCurrentColumn.second.getAmount() - amount);
                    break;
                }
            }
        }

        // With no match, a saved copy carrying the moved amount is added to the other column. Each
        // addon is copied with its own amount and attached to the copy.
        if (!found) {
            ProductForOrder newProduct = model.createProductForOrder(fromCurrentColumn.second, amount);
            if(!addonsFromCurrent.isEmpty()){
                for(ProductForOrder addon : addonsFromCurrent){
                    ProductForOrder add = model.createProductForOrder(addon, addon.getAmount());
                    add.setParentProduct(newProduct);
                    add.save();
                }
            }
            fromCurrentColumn.second.setAmount(fromCurrentColumn.second.getAmount() - amount);
            // The key is the list's new length; for example, two existing entries give key 3.
            Pair<Long, ProductForOrder> newPair = new Pair<>((long) otherProducts.size() + 1, newProduct);
            otherProducts.add(newPair);
        }

        // The row leaves its column only when exactly 0 remains, for example after a whole move of
        // amount 1.
        if (fromCurrentColumn.second.getAmount() == 0) {
            itemList.remove(fromCurrentColumn);
        }

        // Both changed lists are written back to their adapters, and the caller then triggers the
        // redraw.
        fragment.setListForAdapter(otherProducts, otherColumn);
        fragment.setListForAdapter(itemList, column);
    }


    /**
     * The old order's name is captured for the success message, and the Synchronizer runs
     * whichever callback matches the result.
     */
    public void splitOrders(final Order oldOrder, final Order newOrder) {
        Runnable successCallback = new Runnable() {
            @Override
            public void run() {
                onSplitSuccess(oldOrder.getName());
            }
        };
        Runnable failureCallback = new Runnable() {
            @Override
            public void run() {
                onSplitFailure();
            }
        };

        synchronizer.splitOrders(oldOrder, newOrder, successCallback, failureCallback);
    }


    /**
     * Guarded because the answer can come after onStop has cleared the fragment.
     */
    public void onSplitSuccess(String orderName) {
        if (fragment != null) {
            goToRooms();
            messenger.showToast(fragment.getString(R.string.order) + " " + orderName + " " + fragment.getString(R.string.was_split));
        }
    }

    /**
     * On failure the screen stays open with both columns intact, so confirm can be pressed again.
     */
    public void onSplitFailure() {
        if (fragment != null) messenger.showSnackbar(fragment.getString(R.string.could_not_split_order));
    }

    /**
     * Positions are set first because setProductsForOrder saves each product, which writes the new
     * positions. The old order then takes column 0's list and the new order, for the same user and
     * table, takes column 1's list. Prices are computed from each list before both orders go to
     * splitOrders.
     */
    public void prepareOrders(List<ProductForOrder> oldOrderProducts, List<ProductForOrder> newOrderProducts){
        setPosition(oldOrderProducts);
        setPosition(newOrderProducts);

        Order oldOrder = App.currentOrder;
        Order newOrder = new Order(oldOrder.getUser(), oldOrder.getTable(), newOrderProducts);

        oldOrder.setProducts(oldOrderProducts);

        setProductsForOrder(oldOrderProducts, oldOrder);
        setProductsForOrder(newOrderProducts, newOrder);

        newOrder.setPrice(Order.countPrice(newOrderProducts));
        oldOrder.setPrice(Order.countPrice(oldOrderProducts));

        splitOrders(oldOrder, newOrder);
    }

    public void setPosition(List<ProductForOrder> productForOrderList){

        // Positions are 1-based in list order; for example, three products get 1, 2 and 3, and an
        // empty list is left unchanged.
        for(int i = 1; i < productForOrderList.size() + 1; i++){
            ProductForOrder p = productForOrderList.get(i - 1);
            p.setPosition(i);
        }
    }

    /**
     * Needs an attached fragment to read the resource string.
     */
    public String getColumnString(){
        return fragment.getResources().getString(R.string.order_value);
    }
}
