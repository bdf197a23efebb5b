/*
 * Gives screens one entry point for every server operation on orders and reference data. Each
 * public request builds a runnable that calls the REST API, ApiConnector or ApiDownloader. It then
 * passes that runnable to ConnectionChecker.checkAndExecute together with an offline runnable that
 * shows a no-connection snackbar. Results go back through the caller's CCallback or Runnable
 * arguments. requestSynchronization chains a background download of groups, products, addons and
 * rooms with a refresh of order headers.
 */
package pl.zennero.mobilewaiterv2.synchronization;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

import javax.inject.Inject;

import pl.zennero.coneydatabase.databaseHelper.callback.CCallback;
import pl.zennero.general.dataControl.ApiConnector;
import pl.zennero.general.dataControl.ApiDownloader;
import pl.zennero.general.dataControl.LocalDataSaver;
import pl.zennero.general.items.Order;
import pl.zennero.general.items.OrderSplitRequest;
import pl.zennero.general.webService.ApiController;
import pl.zennero.general.webService.ConnectionChecker;
import pl.zennero.messenger.messages.Messenger;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.screens.room.RoomFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Synchronizer {

    private ApiDownloader apiDownloader;
    private Messenger messenger;
    private Context context;
    private LocalDataSaver localDataSaver;
    private ConnectionChecker checker;
    /**
     * Holds the most recent synchronization task; each requestSynchronization call replaces it.
     */
    private AsyncTask<Void, String, Void> onRequest;
    private ApiConnector apiConnector;

    @Inject
    public Synchronizer(Messenger messenger, Context context, ApiDownloader apiDownloader, LocalDataSaver localDataSaver, ApiConnector apiConnector) {
        this.apiDownloader = apiDownloader;
        this.messenger = messenger;
        this.context = context;
        this.localDataSaver = localDataSaver;
        this.apiConnector = apiConnector;
        // The checker is built here from the same messenger and context rather than injected.
        checker = new ConnectionChecker(messenger, context);
    }

    /**
     * Looks the order up by its name. A body-bearing 2xx response goes to callback. A non-2xx
     * response, a transport failure or no connection all go to failureCallback, and the offline
     * case also shows a snackbar.
     */
    public void getOrder(final CCallback<?> callback, final CCallback<?> failureCallback, final Order order) {
        Runnable successRunnable = new Runnable() {
            @Override
            public void run() {
                Call<Order> orderCall = ApiController.getApi().getOrder(order.getName());
                // Retrofit2 on Android delivers enqueue callbacks on the main thread by default,
                // so the callbacks may touch UI.
                orderCall.enqueue(new Callback<Order>() {
                    @Override
                    public void onResponse(Call<Order> call, Response<Order> response) {
                        if (response.isSuccessful()) callback.execute(response.body());
                        else failureCallback.execute();
                    }

                    @Override
                    public void onFailure(Call<Order> call, Throwable t) {
                        failureCallback.execute();
                    }
                });
            }
        };

        checker.checkAndExecute(successRunnable, new Runnable() {
            @Override
            public void run() {
                messenger.showSnackbar(context.getString(R.string.no_connection));
                failureCallback.execute();
            }
        });
    }

    /**
     * Fetches all order headers and stores them locally before callback is reached.
     */
    public void getOrderHeaders(final CCallback<?> callback, final CCallback<?> failureCallback) {
        Runnable successRunnable = new Runnable() {
            @Override
            public void run() {
                Call<List<Order>> orderHeaders = ApiController.getApi().getOrderHeaders();
                orderHeaders.enqueue(new Callback<List<Order>>() {
                    @Override
                    public void onResponse(Call<List<Order>> call, Response<List<Order>> response) {
                        if (response.isSuccessful())
                            localDataSaver.saveOrderHeaders(response.body(), callback);
                        else failureCallback.execute();
                    }

                    @Override
                    public void onFailure(Call<List<Order>> call, Throwable t) {
                        failureCallback.execute();
                    }
                });
            }
        };

        checker.checkAndExecute(successRunnable, new Runnable() {
            @Override
            public void run() {
                messenger.showSnackbar(context.getString(R.string.no_connection));
                failureCallback.execute();
            }
        });
    }

    /**
     * Starts the full download through ApiDownloader with the messenger for UI feedback.
     * openDialog is passed through unchanged.
     */
    public void downloadAll(final boolean openDialog) {
        Runnable successRunnable = new Runnable() {
            @Override
            public void run() {
                apiDownloader.downloadAllForMobileWaiter(messenger, openDialog);
            }
        };
        checker.checkAndExecute(successRunnable, new Runnable() {
            @Override
            public void run() {
                messenger.showSnackbar(context.getString(R.string.no_connection));
                // When offline, a toast also shows the base URL the checker tried, to help
                // diagnose address settings.
                messenger.showToast("Próbuję połączyć z IP: " + checker.getBaseUrl());

            }
        });
    }

    /**
     * Refreshes reference data and then order headers, with a progress dialog shown for the whole
     * run. When offline, only a snackbar appears and neither callback is called.
     */
    public void requestSynchronization(final CCallback<?> callback, final CCallback<?> failureCallback) {
        Runnable successRunnable = new Runnable() {
            @Override
            public void run() {
                // Opened on the calling thread before the task starts; onPostExecute closes it.
                messenger.openProgressDialog(context.getString(R.string.sync_needed_download_started));
                onRequest = new AsyncTask<Void, String, Void>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        // The four downloads run one after another on the background thread.
                        // isCancelled() is checked between them, so a cancel skips every later
                        // step.
                        apiDownloader.getGroupsFromApi();
                        if (!isCancelled()) {
                            apiDownloader.getProductsFromApi();
                            if (!isCancelled()) {
                                apiDownloader.getAddonsFromApi();
                                if (!isCancelled()) {
                                    apiDownloader.getRoomsFromApi();
                                    if (!isCancelled()) {
                                    }
                                }
                            }

                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        // onPostExecute runs on the UI thread after all downloads. The header
                        // fetch then reports to callback or failureCallback in the usual way.
                        getOrderHeaders(callback, failureCallback);
                        messenger.closeProgressDialog();
                    }

                    @Override
                    protected void onProgressUpdate(String... values) {
                        super.onProgressUpdate(values);
                    }

                    @Override
                    protected void onCancelled() {
                        // AsyncTask calls onCancelled instead of onPostExecute after a cancel, so
                        // the header refresh does not run in that case.
                        super.onCancelled();
                        messenger.showSnackbar(context.getString(R.string.could_not_download_data));
                    }
                };
                onRequest.execute();
            }
        };

        checker.checkAndExecute(successRunnable, new Runnable() {
            @Override
            public void run() {
                messenger.showSnackbar(context.getString(R.string.no_connection));
            }
        });

    }

    public void removeOrderFromWebService(final Order order, final CCallback<?> successCallback) {
        // The failure path is a CCallback built from the method name onRemoveFailure and this
        // Synchronizer, so renaming that method affects this line.
        final CCallback<Synchronizer> failureCallback = new CCallback<>("onRemoveFailure", this);
        Runnable successRunnable = () -> apiConnector.removeOrderFromWebService(order, successCallback, failureCallback);
        checker.checkAndExecute(successRunnable, () -> messenger.showSnackbar(context.getString(R.string.no_connection)));
    }

    /**
     * Locks or unlocks the order depending on lock. A server failure reaches onLockFailure through
     * the lambda, and success runs the caller's Runnable.
     */
    public void lockOrderFromWebService(final Order order, final boolean lock, final Runnable successCallback) {
        final CCallback<Synchronizer> failureCallback = new CCallback<>("onLockFailure", this);
        Runnable successRunnable = () -> apiConnector.lockOrderFromWebService(order, lock, successCallback, () -> onLockFailure());
        checker.checkAndExecute(successRunnable, () -> messenger.showSnackbar(context.getString(R.string.no_connection)));
    }

    /**
     * Public so that it can be reached by name through CCallback. cancelOrder also reuses it.
     */
    public void onRemoveFailure() {
        messenger.showSnackbar(context.getString(R.string.could_not_remove_order));
    }

    public void onLockFailure() {
        messenger.showSnackbar(context.getString(R.string.could_not_lock_order));
    }


    /**
     * An order with an empty name fails at once through failureCallback, without a connection
     * check. When offline, only the snackbar is shown and failureCallback is not called.
     */
    public void sendOrderToWebService(final Order order, final CCallback<?> successCallback, final CCallback<?> failureCallback) {
        if (order.getName().isEmpty()) failureCallback.execute();
        else {
            Runnable successRunnable = new Runnable() {
                @Override
                public void run() {
                    apiConnector.sendOrderToWebService(order, successCallback, failureCallback);
                }
            };
            checker.checkAndExecute(successRunnable, new Runnable() {
                @Override
                public void run() {
                    messenger.showSnackbar(context.getString(R.string.no_connection));
                }
            });
        }
    }

    /**
     * Same pattern as sendOrderToWebService but with no name check: ApiConnector receives both
     * callbacks, and offline shows only a snackbar.
     */
    public void sendOrderToPrintWebService(final Order order, final CCallback<?> successCallback, final CCallback<?> failureCallback) {
        Runnable successRunnable = new Runnable() {
            @Override
            public void run() {
                apiConnector.sendOrderToPrintWebService(order, successCallback, failureCallback);
            }
        };
        checker.checkAndExecute(successRunnable, new Runnable() {
            @Override
            public void run() {
                messenger.showSnackbar(context.getString(R.string.no_connection));
            }
        });
    }

    /**
     * Takes plain Runnables and passes them straight to ApiConnector.sendOrderToSaveReceipt. When
     * offline, neither is run.
     */
    public void sendOrderToSaveReceiptWebService(final Order order, final Runnable successCallback, final Runnable failureCallback) {
        Runnable successRunnable = new Runnable() {
            @Override
            public void run() {
                apiConnector.sendOrderToSaveReceipt(order, successCallback, failureCallback);
            }
        };
        checker.checkAndExecute(successRunnable, new Runnable() {
            @Override
            public void run() {
                messenger.showSnackbar(context.getString(R.string.no_connection));
            }
        });
    }

    /**
     * Both orders go to the server in one OrderSplitRequest, so the split is a single request
     * rather than two updates.
     */
    public void splitOrders(final Order oldOrder, final Order newOrder, final Runnable successCallback, final Runnable failureCallback) {
        Runnable successRunnable = new Runnable() {
            @Override
            public void run() {
                apiConnector.splitOrder(new OrderSplitRequest(oldOrder, newOrder), successCallback, failureCallback);
            }
        };
        checker.checkAndExecute(successRunnable, new Runnable() {
            @Override
            public void run() {
                messenger.showSnackbar(context.getString(R.string.no_connection));
            }
        });
    }

    public void goToRooms() {
        messenger.showFragment(new RoomFragment(), false);
    }

    /**
     * Failure reuses the could_not_remove_order snackbar from onRemoveFailure; success runs the
     * caller's Runnable.
     */
    public void cancelOrder(final Order order, final Runnable successCallback) {
        Runnable failureCallback = new Runnable() {
            @Override
            public void run() {
                onRemoveFailure();
            }
        };
        Runnable successRunnable = new Runnable() {
            @Override
            public void run() {
                apiConnector.cancelOrder(order, successCallback, failureCallback);
            }
        };
        checker.checkAndExecute(successRunnable, new Runnable() {
            @Override
            public void run() {
                messenger.showSnackbar(context.getString(R.string.no_connection));
            }
        });
    }

    /**
     * Sends free text to the print service. Both outcomes are reported only by snackbar, so the
     * caller gets no callback.
     */
    public void sendMessageToPrintWebService(final String message) {
        Runnable failureCallback = new Runnable() {
            @Override
            public void run() {
                messenger.showSnackbar(context.getString(R.string.could_not_send_message));
            }
        };
        Runnable successCallback = new Runnable() {
            @Override
            public void run() {
                messenger.showSnackbar("Wiadomość wysłana");
            }
        };
        Runnable successRunnable = new Runnable() {
            @Override
            public void run() {
                apiConnector.sendMessageToPrint(message, successCallback, failureCallback);
            }
        };
        checker.checkAndExecute(successRunnable, new Runnable() {
            @Override
            public void run() {
                messenger.showSnackbar(context.getString(R.string.no_connection));
            }
        });
    }
}
