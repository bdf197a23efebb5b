/*
 * Shows the current order's products in two board columns so the user can move items between the
 * existing order (column 0) and a new one (column 1), then confirm or abandon the split. onCreate
 * injects dependencies, onCreateView builds the BoardView and binds the buttons, and
 * onActivityCreated has the presenter load App.currentOrder, which calls addColumnList once per
 * column. Drags between columns refresh totals through notifyAllPriceChanged, and presenter-driven
 * moves refresh through notifyAllDataChanged. Both refreshes recompute each column's header total
 * and show the confirm button only while both columns hold items.
 */
package pl.zennero.mobilewaiterv2.screens.split;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.woxthebox.draglistview.BoardView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.zennero.androidwidgets.CustomLayouts.CustomDialog;
import pl.zennero.animator.ScaleAnimations;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.textFormatters.NumberFormatter;
import pl.zennero.messenger.messages.Messenger;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.navigationDrawer.customFragment.FragmentWithTitle;

public class BoardFragment extends FragmentWithTitle {
    /**
     * Index given to the next column added. It starts at 0 and rises once per addColumnList, so
     * the first column is 0 and the second is 1.
     */
    private int mColumns;

    @Inject BoardFragmentPresenter presenter;
    @Inject Messenger messenger;


    private BoardView mBoardView;

    @BindView(R.id.cancel_button) Button cancelButton;
    @BindView(R.id.confirm_button) Button confirmButton;

    Unbinder unbinder;

    /**
     * A list's index equals its board column index, because addColumnList appends here in the same
     * step that assigns mColumns. The confirm step and setListForAdapter/getListFromAdapter rely
     * on that match.
     */
    private List<ItemAdapter> adapters = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.component.inject(this);
    }

    @Override
    public void onStart(){
        super.onStart();
        // Re-attaches on every start because presenter.onStop clears its fragment reference.
        // Without this, presenter calls after the screen returns would find no fragment.
        presenter.onAttach(this);
        prepareFragment(getString(R.string.order_split));
    }

    @Override
    public void onStop(){
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs before onStart, so the presenter is attached here already.
        // getProductsFromOrder calls straight back into addColumnList.
        presenter.onAttach(this);

        presenter.getProductsFromOrder(App.currentOrder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_board, container, false);

        mBoardView = view.findViewById(R.id.board_view);
        mBoardView.setSnapToColumnsWhenScrolling(true);
        mBoardView.setSnapToColumnWhenDragging(true);
        mBoardView.setSnapDragItemToTouch(true);
        // Only a move to another column changes both columns' totals, so only that callback
        // refreshes prices and the confirm button. Reordering within a column leaves totals
        // unchanged.
        mBoardView.setBoardListener(new BoardView.BoardListener() {
        @Override
        public void onItemDragStarted(int column, int row) {
        }

        @Override
        public void onItemChangedPosition(int oldColumn, int oldRow, int newColumn, int newRow) {

        }

        @Override
        public void onItemChangedColumn(int oldColumn, int newColumn) {
            BoardFragment.this.notifyAllPriceChanged();
        }

        @Override
        public void onItemDragEnded(int fromColumn, int fromRow, int toColumn, int toRow) {

        }
    });

        // The buttons stay null until this bind, so changeConfirmButtonState must not run before
        // onCreateView has returned.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Used after the presenter has replaced column lists. It redraws rows, recomputes each header
     * total and re-evaluates the confirm button. It needs at least two adapters, because get(1)
     * fails with fewer.
     */
    public void notifyAllDataChanged(){
        for(ItemAdapter adapter : adapters){
            adapter.notifyDataSetChanged();
            adapter.calculateFullPrice();
        }

        // Confirm is offered only when both sides are non-empty. Moving every item into column 1
        // leaves column 0 empty and hides the button, so a split always leaves products on both
        // sides.
        if(!adapters.get(0).getItemList().isEmpty() && !adapters.get(1).getItemList().isEmpty()){
            changeConfirmButtonState(true);
        } else {
            changeConfirmButtonState(false);
        }
    }

    /**
     * Same button rule as notifyAllDataChanged, but without notifyDataSetChanged. It is called
     * from the drag listener, where only totals need recomputing.
     */
    public void notifyAllPriceChanged(){
        for(ItemAdapter adapter : adapters){
            adapter.calculateFullPrice();
        }

        if(!adapters.get(0).getItemList().isEmpty() && !adapters.get(1).getItemList().isEmpty()){
            changeConfirmButtonState(true);
        } else {
            changeConfirmButtonState(false);
        }
    }


    /**
     * Wraps each product in a Pair keyed by its id, builds a header showing the total with two
     * decimal places and a currency suffix, and appends the column to the board.
     */
    public void addColumnList(List<ProductForOrder> products, Double price){
        ArrayList<Pair<Long, ProductForOrder>> mItemArray = new ArrayList<>();

        for(ProductForOrder p : products){
            mItemArray.add(new Pair<>(p.getId(), p));
        }

        // Captured before the increment, so the adapter knows its own column index. It passes that
        // index, with the presenter and the header text, into its tap handling and total updates.
        int column = mColumns;

        View header = View.inflate(getActivity(), R.layout.column_header, null);
        header.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
        TextView headerText = header.findViewById(R.id.text);
        headerText.setText(getResources().getString(R.string.order_value) + " " +
                NumberFormatter.formatDouble(price, 2) + " z\u0142");

        final ItemAdapter listAdapter = new ItemAdapter(mItemArray, R.layout.column_item, R.id.item_layout, true, mBoardView, column, presenter, headerText);
        adapters.add(listAdapter);

        mBoardView.addColumnList(listAdapter, header, false);

        // Incremented only after the adapter is stored, which keeps mColumns equal to
        // adapters.size().
        mColumns++;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the Butterknife bindings to the destroyed view's buttons.
        unbinder.unbind();
    }

    @OnClick({R.id.cancel_button, R.id.confirm_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_button:
                // The dialog opens from the animation helper's callback, not directly on the
                // click.
                ScaleAnimations.click(cancelButton, 300L, new Runnable() {
                    @Override
                    public void run() {
                        onCancelClick();
                    }
                });
                break;
            case R.id.confirm_button:
                 ScaleAnimations.click(confirmButton, 300L, new Runnable() {
                     @Override
                     public void run() {
                         onConfirmClick();
                     }
                 });
                break;
        }
    }
    /**
     * Asks for confirmation. On yes, column 0's items become the old order and column 1's items
     * the new order, and both go to presenter.prepareOrders. Cancel only closes the dialog.
     */
    private void onConfirmClick(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.StyledDialog);
        builder.setTitle(R.string.attention);
        builder.setMessage(R.string.are_you_sure_to_split_this_order);

        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                List<ProductForOrder> oldOrderProducts = adapters.get(0).getItems();
                List<ProductForOrder> newOrderProducts = adapters.get(1).getItems();

                presenter.prepareOrders(oldOrderProducts, newOrderProducts);
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        CustomDialog alertDialog = new CustomDialog(builder.create());
        alertDialog.show();
    }

    /**
     * Lets the presenter push a whole column list back into the adapter at that column index after
     * a transfer.
     */
    public void setListForAdapter(List<Pair<Long, ProductForOrder>> otherProducts, int otherColumn) {
        adapters.get(otherColumn).setItemList(otherProducts);
    }

    /**
     * The presenter adds to the returned list and then hands it back through setListForAdapter.
     */
    public List<Pair<Long, ProductForOrder>> getListFromAdapter(int otherColumn) {
        return adapters.get(otherColumn).getItemList();
    }

    /**
     * On yes, the presenter finishes the host activity without calling prepareOrders, so no split
     * is sent.
     */
    private void onCancelClick(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.StyledDialog);
        builder.setTitle(R.string.attention);
        builder.setMessage(R.string.do_you_want_to_abandon_changes);

        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.goToRooms();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        CustomDialog alertDialog = new CustomDialog(builder.create());
        alertDialog.show();
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout, and clickability follows
     * the same flag.
     */
    public void changeConfirmButtonState(boolean enable){
        if(enable){
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setClickable(enable);
        } else {
            confirmButton.setVisibility(View.INVISIBLE);
            confirmButton.setClickable(enable);
        }
    }

}
