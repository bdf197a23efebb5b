/*
 * Top-level fragment of the split screen. It gets the product from its host activity and titles
 * itself with the product's name and price. It also serves as ProductForSplitProvider and
 * TitleSelector for the fragments nested inside it. Cancel and confirm both close the activity
 * after a click animation, and confirm first posts a save event through the presenter.
 */
package pl.zennero.mobilewaiterv2.screens.productSplit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import javax.inject.Inject;

import pl.zennero.animator.ScaleAnimations;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.textFormatters.NumberFormatter;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.navigationDrawer.customFragment.FragmentWithTitle;
import pl.zennero.mobilewaiterv2.navigationDrawer.customFragment.TitleSelector;

public class SplitProductFragment extends FragmentWithTitle implements ProductForSplitProvider, TitleSelector {

    @Inject
    SplitProductFragmentPresenter presenter;
    ProductForSplitProvider provider;
    @BindView(R.id.cancel_button)
    Button cancelButton;
    @BindView(R.id.confirm_button)
    Button confirmButton;
    Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ProductForSplitProvider, or this cast throws
        // ClassCastException while the fragment attaches.
        provider = (ProductForSplitProvider) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is injected again each time the view is created, not once per fragment.
        App.component.inject(SplitProductFragment.this);
        View view = inflater.inflate(R.layout.fragment_split_product, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the title is rebuilt from the current product each time: its
        // name, a space, and its price formatted by NumberFormatter to two decimal places.
        prepareFragment(provider.getProductForSplit().getName() + " " + NumberFormatter.formatDouble(provider.getProductForSplit().getPrice(), 2));
    }

    @Override
    public ProductForOrder getProductForSplit() {
        // Nested fragments reach the activity's product through this delegation, so they depend
        // only on their parent fragment.
        return provider.getProductForSplit();
    }

    @Override
    public void updateTitle(String title) {
        // titleSelector is not declared here, so it comes from FragmentWithTitle.
        titleSelector.updateTitle(title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so the button fields do not keep views from a
        // destroyed layout.
        unbinder.unbind();
    }

    @OnClick({R.id.cancel_button, R.id.confirm_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_button:
                // The activity only closes when ScaleAnimations.click runs this callback.
                ScaleAnimations.click(cancelButton, 300, new Runnable() {
                    @Override
                    public void run() {
                        getActivity().finish();
                    }
                });
                break;
            case R.id.confirm_button:
                ScaleAnimations.click(confirmButton, 300, new Runnable() {
                    @Override
                    public void run() {
                        // The save event is posted before finish, so subscribers receive it while
                        // the activity still exists.
                        presenter.postSaveEvent();
                        getActivity().finish();
                    }
                });
                break;
        }
    }
}
