/*
 * Decides which fragment instance to show for a requested class, judged against what the
 * top_fragment_container currently holds.
 */
package pl.zennero.mobilewaiterv2.navigationDrawer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.lang.reflect.Constructor;

import pl.zennero.mobilewaiterv2.R;

public class FragmentValidator {
    private FragmentManager fragmentManager;

    public FragmentValidator(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Returns null when the container already shows an instance of mainInstance. It reuses the
     * fragment found under fragmentTag if that fragment is of the right class. Otherwise it builds
     * a new one through the public no-argument constructor.
     */
    public Fragment validate(Class mainInstance, String fragmentTag) {

        Fragment newFragment = null;
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.top_fragment_container);

        if (mainInstance.isInstance(currentFragment)) {
            // A null result tells the caller there is nothing to show, and
            // NavigationDrawerPresenter then skips the transaction.
            return null;
        } else {
            Fragment temporaryFragment = fragmentManager.findFragmentByTag(fragmentTag);
            if ((temporaryFragment != null) && (mainInstance.isInstance(temporaryFragment))) {
                newFragment = temporaryFragment;
            } else {
                // Any failure, including no public no-argument constructor or a class that is not
                // a Fragment (the cast is inside the try), is printed and yields null.
                try {
                    Constructor<?> cons = mainInstance.getConstructor();
                    Object object = cons.newInstance();
                    newFragment = (Fragment) object;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return newFragment;
    }


}
