/*
 * Presenter behind the navigation drawer that turns menu choices into screen changes and fills the
 * header view. For fragment screens it asks FragmentValidator for an instance and hands any
 * non-null result to the activity's showFragment. For the options screen it starts OptionActivity.
 * It also writes the user name and app version into header view 0, which its constructor makes
 * visible.
 */
package pl.zennero.mobilewaiterv2.navigationDrawer;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.screens.option.OptionActivity;

public class NavigationDrawerPresenter {

    private final FragmentManager fragmentManager;
    private final FragmentValidator fragmentValidator;
    private final NavigationDrawerActivity navigationDrawerActivity;
    private final NavigationView navigationView;


    public NavigationDrawerPresenter(FragmentManager fragmentManager,
                                     NavigationDrawerActivity navigationDrawerActivity, NavigationView navigationView) {
        this.fragmentManager = fragmentManager;
        this.fragmentValidator = new FragmentValidator(fragmentManager);

        this.navigationDrawerActivity = navigationDrawerActivity;
        this.navigationView = navigationView;
        this.navigationView.getHeaderView(0).setVisibility(View.VISIBLE);
    }


    /**
     * A null from the validator means the fragment is already on screen or could not be built. No
     * event is then posted, and because showFragment is skipped, the drawer also stays open.
     */
    public void onMenuItemClicked(Class fragmentClass, String fragmentTag) {

        Fragment newFragment = fragmentValidator.validate(fragmentClass, fragmentTag);
        if (newFragment != null)
            navigationDrawerActivity.showFragment(newFragment, fragmentTag);
    }

    /**
     * Opens the class as a new activity via an Intent; this path does not close the drawer.
     */
    public void onMenuItemClicked(Class<OptionActivity> optionActivityClass) {
        navigationDrawerActivity.startActivity(new Intent(navigationDrawerActivity, optionActivityClass));
    }

    /**
     * Looks at the same container that FragmentValidator checks when deciding whether a screen is
     * already showing.
     */
    public Fragment findCurrentFragment() {

        Fragment currentFragment = (Fragment) fragmentManager.findFragmentById(R.id.top_fragment_container);

        return currentFragment;

    }

    public void closeDrawer() {

        if (navigationDrawerActivity != null)
            navigationDrawerActivity.closeDrawer();
    }


    public void setUpDrawerHeader(String username) {
        TextView usernameTextView = navigationView.getHeaderView(0).findViewById(R.id.usernameTextView);
        usernameTextView.setText(username);
    }

    public void setVersion() {
        TextView versionTextView = navigationView.getHeaderView(0).findViewById(R.id.versionTextView);
        // The label's existing text is followed directly by the version name with no separator
        // added, and a second call appends it again.
        versionTextView.setText(versionTextView.getText().toString() + getVersionName());
    }

    /**
     * Asks the package manager for this app's own package info. NameNotFoundException yields
     * "Unknown", and a null versionName becomes the text "null" through string concatenation.
     */
    public String getVersionName() {
        String strVersion = "";
        try {
            PackageInfo pInfo = navigationDrawerActivity.getApplicationContext().getPackageManager().getPackageInfo(navigationDrawerActivity.getApplicationContext().getPackageName(), 0);


            strVersion += pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            strVersion += "Unknown";
        }
        return strVersion;
    }


    /**
     * Returned as Object, so callers such as CustomNavigationDrawerListener test its type with
     * instanceof before acting.
     */
    public Object getActivity() {
        return navigationDrawerActivity;
    }
}
