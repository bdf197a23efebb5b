/*
 * Keeps a fragment's title and pushes it to the host activity on each resume and whenever
 * prepareFragment or setTitle changes it.
 */
package pl.zennero.mobilewaiterv2.navigationDrawer.customFragment;

import android.content.Context;
import android.support.v4.app.Fragment;

public class FragmentWithTitle extends Fragment {
    protected TitleSelector titleSelector;
    public String title = "Title wasn't set";

    @Override
    public void onAttach(Context context) {
        // The host must implement TitleSelector. Until this runs, titleSelector is null, so
        // prepareFragment and setTitle need the fragment to be attached first.
        titleSelector = (TitleSelector) context;
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        titleSelector.updateTitle(title);
    }

    public void prepareFragment(String title) {
        this.title = title;
        titleSelector.updateTitle(title);
    }

    public void setTitle(String title) {
        this.title = title;
        titleSelector.updateTitle(title);
    }
}
