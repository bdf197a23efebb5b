/*
 * Probes the webservice's info endpoint and, when the server can't be reached, keeps retrying in
 * the background until it answers. checkAndExecute clears the shared doBreak flag and runs one
 * probe. A transport failure reports failure at once and also starts a single reconnect loop. That
 * loop re-probes every four seconds, asks Wi-Fi to rescan after failures, and runs the original
 * success callback once a probe succeeds. Setting doBreak stops the loop and silences the
 * callbacks of probes still in flight.
 */
package pl.zennero.general.webService;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import pl.zennero.general.config.Webservice;
import pl.zennero.messenger.messages.Messenger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ConnectionChecker {

    /**
     * Written from network callbacks and read by the background loop. Once it is true, doCheck
     * sends nothing and pending probes report no outcome until checkAndExecute clears it.
     */
    volatile boolean doBreak;
    /**
     * True while a reconnect loop runs, so the loop's own failed checks start no other.
     */
    private boolean reconnecting;

    private Retrofit retrofit;
    private Messenger messenger;
    private Context context;

    public String getBaseUrl() {
        return baseUrl;
    }

    private String baseUrl;

    @Inject
    public ConnectionChecker(Messenger messenger, Context context) {
        this.messenger = messenger;
        this.context = context;
    }

    public void checkAndExecute(Runnable success, Runnable failure) {
        doBreak = false;
        doCheck(success, failure);
    }

    private void doCheck(final Runnable success, final Runnable failure) {
        if (!doBreak) {
            // The client is rebuilt on every probe from the current Webservice ip and path, so
            // changes to them apply to the next probe, and baseUrl holds the address last tried.
            retrofit = rebuildRetrofit();
            baseUrl = String.valueOf(retrofit.baseUrl());
            FisPosApi fisPosApi = retrofit.create(FisPosApi.class);
            Call<Void> info = fisPosApi.getInfo();
            info.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        if (!doBreak)
                            success.run();
                    } else if (!doBreak) {
                        failure.run();
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // Only transport errors start reconnection; a non-2xx reply shows the server
                    // is reachable, so it just runs failure.
                    if (!doBreak) {
                        ConnectionChecker.this.messenger.showToast("Próbuję połączyć z IP: " + getBaseUrl());
                        ConnectionChecker.this.reconnect(success);
                        // The caller gets failure now, and success later if the loop reconnects.
                        failure.run();
                    }
                }
            });
        }
    }

    private void reconnect(final Runnable successRunnable) {
        if (!doBreak && !reconnecting) {
            reconnecting = true;
            messenger.openProgressDialog("Przywracanie połączenia");
            new AsyncTask<Void, Void, Void>() {
                private int sleepCounter;
                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    reconnecting = false;
                    messenger.showSnackbar("Przywrócono połączenie");
                    messenger.closeProgressDialog();
                    successRunnable.run();
                }

                @Override
                protected Void doInBackground(Void... params) {
                    // Starting at 1 lets the first failed probe trigger a Wi-Fi scan. Resetting it
                    // to 0 after a scan makes the next scan wait for at least one more sleep.
                    sleepCounter = 1;
                    while(!doBreak) {
                        doCheck(new Runnable() {
                            @Override
                            public void run() {
                                // Setting the shared flag ends the while loop, and onPostExecute
                                // then runs the caller's success.
                                doBreak = true;
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                if(sleepCounter >= 1 && !doBreak) {
                                    sleepCounter = 0;
                                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                                    wifiManager.startScan();
                                }
                            }
                        });
                        try {
                            // Probes are enqueued asynchronously with 7-second timeouts, so with a
                            // 4-second pause several probes can be in flight at once.
                            Thread.sleep(4000);
                            sleepCounter++;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }
            }.execute();
        }
    }

    private Retrofit rebuildRetrofit(){
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(7, TimeUnit.SECONDS)
                .readTimeout(7, TimeUnit.SECONDS)
                .writeTimeout(7, TimeUnit.SECONDS)
                .addNetworkInterceptor(loggingInterceptor)
                .build();

        // Retrofit rejects a base URL whose path doesn't end in a slash, so Webservice.path must
        // end with one.
        final String baseUrl = "http://" + Webservice.ip + Webservice.path;

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }


}
