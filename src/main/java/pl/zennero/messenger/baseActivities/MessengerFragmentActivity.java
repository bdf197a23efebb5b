/*
 * Fragment-capable variant of the base messenger activity. Its MessageReceiver also gets the
 * support FragmentManager and a container id, so posted fragment events can replace content. It
 * listens only while resumed rather than while started.
 */
package pl.zennero.messenger.baseActivities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.squareup.otto.Bus;

import pl.zennero.androidwidgets.CustomActivities.TransitionAnimationActivity;
import pl.zennero.messenger.messages.MessageReceiver;

public abstract class MessengerFragmentActivity extends TransitionAnimationActivity implements IMessangerFragmentActivity {

    protected MessageReceiver messageReceiver;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = findViewById(android.R.id.content);
        // getContainerId must name a view that exists in this activity, since showFragment
        // replaces fragments into it.
        messageReceiver = new MessageReceiver(this, view, getBus(), getSupportFragmentManager(), getContainerId(), getSnackbarcolor());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause means events posted while paused
        // are not handled by this receiver.
        messageReceiver.registerBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        messageReceiver.unregisterBus();
    }

    @Override
    public abstract Bus getBus();

    @Override
    public abstract int getContainerId();

    @Override
    public abstract int getSnackbarcolor();
}
