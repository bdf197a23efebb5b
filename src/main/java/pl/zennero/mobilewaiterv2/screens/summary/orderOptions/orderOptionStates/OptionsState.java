/*
 * Contract the order-summary options screen uses to drive either state: it builds options, handles
 * clicks and back presses, creates orders, and reports the indices of the print and comment
 * options.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderOptions.orderOptionStates;

import java.util.List;

import pl.zennero.general.items.Order;
import pl.zennero.mobilewaiterv2.items.Option;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.OnBackPressedListener;

public interface OptionsState extends OnBackPressedListener {

    List<Option> getOptions();

    Order createOrderFromSummary(List products, int paymentMethod);

    void onFailurePrintPick(int i);

    int getRemoveCommentNumber();

    int getAddCommentNumber();

    void onAttach();

    int getPrintNumber();

    void continutePrintClick(List products, int paymentMethod);

    void saveReceiptClick(List products, int paymentMethod);

    void onOptionClick(int position);
}
