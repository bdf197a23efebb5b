/*
 * Wakes up on a repeating timer and announces on the event bus that a synchronization should run.
 * onHandleIntent runs on the IntentService worker thread and loops while the stored settings allow
 * it. Each pass rereads both preference keys, sleeps for the configured number of minutes, then
 * hands the bus post to a Handler so that it reaches the thread that built the service.
 */
package pl.zennero.mobilewaiterv2.synchronization;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import pl.zennero.mobilewaiterv2.App;

public class SynchronizeService extends IntentService {

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    Bus bus;

    /**
     * new Handler() binds to the looper of the constructing thread, which is the main thread when
     * Android instantiates the service, so bus posts leave the worker thread.
     */
    private Handler handler = new Handler();

    public SynchronizeService() {
        super("SynchronizeService");
        // Injection happens in the constructor, so sharedPreferences and bus are set before
        // onHandleIntent can run.
        App.component.inject(this);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        while (true) {

            try {
                // Both values are read again on every pass, so a changed setting takes effect at
                // the next cycle. Example: 5 sleeps 5 * 60 * 1000 = 300000 ms.
                int synchroTime = sharedPreferences.getInt("synchroFrequency", 0);
                boolean doSynchro = sharedPreferences.getBoolean("doSynchroCycle", true);
                // A missing frequency defaults to 0, so the loop ends at once. A false
                // doSynchroCycle also breaks out before any event is posted.
                if (doSynchro && synchroTime > 0)
                    Thread.sleep(synchroTime * 60 * 1000);
                else
                    break;

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    bus.post(new SynchronizeRequestEvent());
                }
            });
        }
    }

    /**
     * Carries no data; subscribers react to its type alone.
     */
    public class SynchronizeRequestEvent {
    }

}
