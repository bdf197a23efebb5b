/*
 * Contract for activities supplying an event bus and snackbar colour.
 */
package pl.zennero.messenger.baseActivities;

import com.squareup.otto.Bus;

public interface IMessangerActivity {

    Bus getBus();

    int getSnackbarcolor();
}
