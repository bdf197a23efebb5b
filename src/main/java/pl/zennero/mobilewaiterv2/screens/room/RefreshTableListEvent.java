/*
 * Carries an optional callback over the event bus, to be run once the room tabs are next rebuilt.
 */
package pl.zennero.mobilewaiterv2.screens.room;

import pl.zennero.coneydatabase.databaseHelper.callback.CCallback;

public class RefreshTableListEvent {
    private CCallback<?> callback;

    public void setCallback(CCallback<?> callback) {
        this.callback = callback;
    }

    public CCallback<?> getCallback() {
        return callback;
    }
}
