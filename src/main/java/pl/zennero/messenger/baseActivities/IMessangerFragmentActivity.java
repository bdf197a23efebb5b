/*
 * Adds the container view id that fragment replacement draws into.
 */
package pl.zennero.messenger.baseActivities;

public interface IMessangerFragmentActivity extends IMessangerActivity {

    int getContainerId();
}
