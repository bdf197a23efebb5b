package pl.zennero.androidwidgets.ActivitiesInterfaces;

/**
 * Interface for Activity that want to use Collapsing Toolbar feature
 */
public interface ICollapsingActivity {
    /**
     * Values an activity supplies to set up its collapsing toolbar.
     */
    int getToolbarImageResource();

    int getContentScrimColor();

    int getBarScrimColor();

    int getAnimationDuration();
}
