/*
 * Wraps calls to the web service API obtained from ApiController, each enqueued asynchronously
 * with Retrofit, and reports the outcome to success and failure callbacks supplied by the caller.
 * Most calls count as successful only when the HTTP response succeeds and its body is exactly
 * true; sendMessageToPrint needs only the HTTP success, and the print call looks for "ok" in the
 * returned message. Before an order is sent or printed, each product's child list is rebuilt from
 * its add-ons and, for edited products, its ingredients. Two static flags record whether the
 * latest send or print succeeded.
 */
package pl.zennero.general.dataControl;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.zennero.coneydatabase.databaseHelper.callback.CCallback;
import pl.zennero.general.items.FiscalResponse;
import pl.zennero.general.items.Order;
import pl.zennero.general.items.OrderSplitRequest;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.webService.ApiController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Klasa komunikująca się z webserwisem
 */
public class ApiConnector {
    /**
     * Set to false when sendOrderToWebService starts and to true only in its success branch; being
     * static, it is shared by all instances.
     */
    public static boolean sendOrderToWebServiceOnSuccess = false;
    /**
     * Follows the same pattern for sendOrderToPrintWebService.
     */
    public static boolean sendOrderToPrintWebServiceOnSuccess = false;

    /**
     * Marked for injection so the injector can create instances; there is no instance state.
     */
    @Inject
    public ApiConnector() {
    }

    /***
     * Metoda wysyłająca rachunek do usunięcia
     * @param order rachunek
     */
    public void removeOrderFromWebService(
            Order order,
            final CCallback<?> successCallback,
            final CCallback<?> failureCallback) {
        // The server identifies the order by its name only.
        Call<Boolean> rachunekCall = ApiController.getApi().removeOrder(order.getName());
        rachunekCall.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if (response.isSuccessful() && Boolean.TRUE.equals(response.body())) {
                    // successCallback may be null and is then skipped, but failureCallback is
                    // called without a check, so callers must pass one.
                    if (successCallback != null)
                        successCallback.execute();
                } else {
                    failureCallback.execute();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                failureCallback.execute();
            }
        });
    }

    /***
     * Metoda blokująca lub odblokowująca rachunek
     * @param order rachunek
     */
    public void lockOrderFromWebService(
            Order order,
            boolean lock,
            final Runnable successCallback,
            final Runnable failureCallback) {
        // lock set to true locks the order and false unlocks it; as with removal, only the order
        // name is sent.
        Call<Boolean> rachunekCall = ApiController.getApi().lockOrder(order.getName(), lock);
        rachunekCall.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if (response.isSuccessful() && Boolean.TRUE.equals(response.body())) {
                    if (successCallback != null)
                        successCallback.run();
                } else {
                    failureCallback.run();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                failureCallback.run();
            }
        });
    }

    /***
     * Metoda wysyłająca rachunek
     * @param order rachunek
     */
    public void sendOrderToWebService(Order order,
                                      final CCallback<?> successCallback,
                                      final CCallback<?> failureCallback) {
        // Cleared before the request, so a failed or pending send never keeps a true value from an
        // earlier order.
        sendOrderToWebServiceOnSuccess = false;
        // Each product's children are rebuilt from the database before posting: add-ons always,
        // ingredients only for edited products. For example, a product with 2 add-ons and 3
        // ingredients sends 2 children if unedited and 5 if edited.
        for (ProductForOrder p : order.getProducts()) {
            List<ProductForOrder> childs = new ArrayList<>();
            childs.addAll(p.getAddonsFromDB());
            if (p.isEdited())
                childs.addAll(p.getIngredientsFromDB());
            p.setChilds(childs);
        }
        final Call<Boolean> orderCall = ApiController.getApi().postOrder(order);
        orderCall.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if (response.isSuccessful() && Boolean.TRUE.equals(response.body())) {
                    sendOrderToWebServiceOnSuccess = true;
                    // The success callback gets the table name as its single argument, so its
                    // bound method must accept exactly that one argument.
                    successCallback.execute(order.getTable().getName());
                } else {
                    // Failure callbacks get no arguments here, so their bound method must take
                    // none; neither callback is null-checked.
                    failureCallback.execute();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                failureCallback.execute();
            }
        });
    }


    /***
     * Metoda wysyłająca rachunek do wydruku
     * @param order rachunek
     */
    public void sendOrderToPrintWebService(Order order,
                                           final CCallback<?> successCallback,
                                           final CCallback<?> failureCallback) {
        sendOrderToPrintWebServiceOnSuccess = false;
        // Children are rebuilt the same way as in sendOrderToWebService.
        for (ProductForOrder p : order.getProducts()) {
            List<ProductForOrder> childs = new ArrayList<>();
            childs.addAll(p.getAddonsFromDB());
            if (p.isEdited())
                childs.addAll(p.getIngredientsFromDB());
            p.setChilds(childs);
        }
        final Call<FiscalResponse> orderCall = ApiController.getApi().postOrderToPrint(order);
        orderCall.enqueue(new Callback<FiscalResponse>() {
            @Override
            public void onResponse(Call<FiscalResponse> call, Response<FiscalResponse> response) {
                // A missing body is taken as an empty FiscalResponse, as a failed call passes.
                FiscalResponse fiscalResponse = response.body() != null ? response.body() : new FiscalResponse();
                // The "ok" test is case-sensitive and matches anywhere in the message, so "OK"
                // alone fails and "not ok" passes.
                if (response.isSuccessful() && fiscalResponse.getMessage() != null && fiscalResponse.getMessage().contains("ok")) {
                    sendOrderToPrintWebServiceOnSuccess = true;
                    // Both branches pass a FiscalResponse, so both callbacks must be bound to a
                    // method taking one FiscalResponse-compatible parameter.
                    successCallback.execute(fiscalResponse);
                } else {
                    failureCallback.execute(fiscalResponse);
                }
            }

            @Override
            public void onFailure(Call<FiscalResponse> call, Throwable t) {
                // A network failure still passes an empty FiscalResponse, which keeps the failure
                // callback's one-argument shape.
                failureCallback.execute(new FiscalResponse());
            }
        });
    }

    /***
     * Metoda wysyłająca rachunek do zapisu
     * @param order rachunek
     */
    public void sendOrderToSaveReceipt(Order order,
                                       final Runnable successCallback,
                                       final Runnable failureCallback) {
        // Unlike sending or printing, the order is posted as it is, without rebuilding product
        // children, and no static flag is touched.
        final Call<Boolean> orderCall = ApiController.getApi().postOrderReceipt(order);
        orderCall.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if (response.isSuccessful() && Boolean.TRUE.equals(response.body())) {
                    // Both Runnables are run without null checks, so callers must supply both.
                    successCallback.run();
                } else {
                    failureCallback.run();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                failureCallback.run();
            }
        });
    }

    /***
     * Metoda wysyłająca żądanie podziału rachunku
     * @param orderSplitRequest żądanie podziału rachunku
     */
    public void splitOrder(OrderSplitRequest orderSplitRequest,
                           final Runnable successCallback,
                           final Runnable failureCallback) {
        // Success again needs a body of exactly true, so a null or false body leads to
        // failureCallback.
        final Call<Boolean> splitCall = ApiController.getApi().splitOrder(orderSplitRequest);
        splitCall.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if (response.isSuccessful() && Boolean.TRUE.equals(response.body())) {
                    successCallback.run();
                } else {
                    failureCallback.run();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                failureCallback.run();
            }
        });
    }

    public void sendMessageToPrint(String message, final Runnable successCallback, final Runnable failureCallback) {
        final Call<Boolean> printCall = ApiController.getApi().printMessage(message);
        printCall.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                // The body is ignored: any successful HTTP response counts, even one whose body is
                // false or missing.
                if (response.isSuccessful()) {
                    successCallback.run();
                } else {
                    failureCallback.run();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                failureCallback.run();
            }
        });
    }


    /***
     * Metoda wysyłająca informację o anulacji niewydanych produktów
     * @param order rachunek
     */
    public void cancelOrder(Order order,
                            final Runnable successCallback,
                            final Runnable failureCallback) {
        // The whole order is posted; a null or false body counts as failure, the same as a network
        // error.
        final Call<Boolean> cancelCall = ApiController.getApi().postOrderForCancel(order);
        cancelCall.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if (response.isSuccessful() && Boolean.TRUE.equals(response.body())) {
                    successCallback.run();
                } else {
                    failureCallback.run();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                failureCallback.run();
            }
        });
    }
}
