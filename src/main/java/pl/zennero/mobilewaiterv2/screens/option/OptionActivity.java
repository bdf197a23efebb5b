/*
 * Hosts the settings screen as swipeable tabs. onCreate injects the Bus, inflates the layout and
 * binds the TabLayout and ViewPager. It then builds the page list from the boolean intent extra
 * "showDbOptions". The General tab is always present, the database tab is added only when the
 * extra is true, and the pager's adapter drives the tab strip.
 */
package pl.zennero.mobilewaiterv2.screens.option;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.zennero.messenger.baseActivities.MessengerActivity;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.screens.option.dbOption.DbOptionFragment;
import pl.zennero.mobilewaiterv2.screens.option.generalOption.GeneralOptionFragment;

public class OptionActivity extends MessengerActivity {

    @Inject
    Bus bus;

    @BindView(R.id.tablay)
    TabLayout tablay;

    @BindView(R.id.table_pager)
    ViewPager menuPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so bus is already set if base-class startup code
        // calls getBus().
        App.component.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);
        ButterKnife.bind(this);

        // A missing extra defaults to false, which gives a single General tab.
        boolean showDbOptions = getIntent().getBooleanExtra("showDbOptions", false);

        initializeOptionFragments(showDbOptions);
    }

    @Override
    public int getSnackbarcolor() {
        return R.color.dialogBackground;
    }

    @Override
    public Bus getBus() {
        return bus;
    }

    private void initializeOptionFragments(boolean showDbOptions){
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(new GeneralOptionFragment());

        // Titles and fragments are appended in step so that index i of both lists describes the
        // same page.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.general));

        // With the flag true both lists grow to two entries in the same order, e.g. titles
        // [general, data_base] and fragments [General, Db], so index 1 pairs the database title
        // with DbOptionFragment.
        if (showDbOptions) {
            titles.add(getString(R.string.data_base));
            fragments.add(new DbOptionFragment());
        }

        OptionViewPagerAdapter adapter = new OptionViewPagerAdapter(getSupportFragmentManager(), titles, fragments);
        menuPager.setAdapter(adapter);
        // Called after setAdapter so the tab strip is built from the pager's current adapter.
        tablay.setupWithViewPager(menuPager);
    }
}
