/*
 * Shows a list of ProductForOrder addons as rows built from the card_addon layout, each row
 * holding the addon's name and its amount formatted by NumberFormatter. BaseAdapter calls
 * getCount, getItem and getView against the list given to the constructor, which is stored by
 * reference and not copied.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderDetails.addons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.textFormatters.NumberFormatter;
import pl.zennero.mobilewaiterv2.R;

public class AddonListAdapter extends BaseAdapter {

    private Context context;
    private List<ProductForOrder> productForOrderList;
    /**
     * Static, so each new adapter replaces the inflater that every instance uses; the constructor
     * sets it before any getView call can run.
     */
    private static LayoutInflater inflater = null;

    public AddonListAdapter(Context context, List<ProductForOrder> productForOrderList) {
        this.context = context;
        this.productForOrderList = productForOrderList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return productForOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        return productForOrderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so an item's id changes when the list is reordered.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.card_addon, null);
        TextView name = view.findViewById(R.id.addon_name);
        TextView amount = view.findViewById(R.id.addon_amount);

        name.setText(productForOrderList.get(position).getName());
        amount.setText(NumberFormatter.formatDouble(productForOrderList.get(position).getAmount(), 2));
        return view;
    }
}
