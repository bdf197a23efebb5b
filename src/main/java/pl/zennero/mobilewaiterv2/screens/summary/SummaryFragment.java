package pl.zennero.mobilewaiterv2.screens.summary;

import pl.zennero.mobilewaiterv2.navigationDrawer.customFragment.FragmentForDrawer;

/**
 * The order summary as a screen of the drawer activity. MainActivity sends Back from it to the new
 * order screen.
 */
public class SummaryFragment extends FragmentForDrawer {
}
