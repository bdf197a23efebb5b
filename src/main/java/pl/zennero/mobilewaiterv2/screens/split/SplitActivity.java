/*
 * Hosts the split screen: it takes an event bus from the app's dependency graph, inflates the
 * split layout and uses its toolbar as the action bar, whose title updateTitle sets.
 */
package pl.zennero.mobilewaiterv2.screens.split;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import pl.zennero.messenger.baseActivities.MessengerActivity;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.navigationDrawer.customFragment.TitleSelector;

public class SplitActivity extends MessengerActivity implements TitleSelector {


    @Inject
    Bus bus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so bus is already set if the base activity asks
        // for it through getBus.
        App.component.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split);
        // Binding must follow setContentView, because the toolbar field is looked up in the layout
        // it inflates.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
    }

    @Override
    public int getSnackbarcolor() {
        return R.color.snackbarColor;
    }

    @Override
    public Bus getBus() {
        return bus;
    }

    @Override
    public void updateTitle(String title) {
        toolbar.setTitle(title);
    }
}
