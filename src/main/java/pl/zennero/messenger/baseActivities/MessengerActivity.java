/*
 * Base activity that builds a MessageReceiver from the root content view and the subclass's bus
 * and snackbar colour. It then keeps that receiver subscribed only between onStart and onStop, so
 * messages reach this screen only while it is visible.
 */
package pl.zennero.messenger.baseActivities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.squareup.otto.Bus;

import pl.zennero.androidwidgets.CustomActivities.TransitionAnimationActivity;
import pl.zennero.messenger.messages.MessageReceiver;

public abstract class MessengerActivity extends TransitionAnimationActivity implements IMessangerActivity {

    protected MessageReceiver messageReceiver;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // android.R.id.content is the activity's root view, so snackbars attach to the whole
        // screen.
        View view = findViewById(android.R.id.content);
        // getBus and getSnackbarcolor are called during onCreate, so subclasses must already be
        // able to return them here.
        messageReceiver = new MessageReceiver(this, view, getBus(), getSnackbarcolor());
    }

    @Override
    protected void onStart() {
        super.onStart();
        messageReceiver.registerBus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        messageReceiver.unregisterBus();
    }

    @Override
    public abstract Bus getBus();

    @Override
    public abstract int getSnackbarcolor();
}
