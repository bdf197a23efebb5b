/*
 * Downloads reference data from the web API through ApiController and stores it with
 * LocalDataSaver. Several endpoints come in two forms. The blocking form runs call.execute() and
 * cancels the shared downloadAllTask on an HTTP error or IOException. The enqueued form saves with
 * saveInLocalDBAsync and, except for sub-groups, reports failures through Messenger by updating
 * the dialog text, showing a snackbar and closing the dialog. downloadAllForMobileWaiter chains
 * blocking forms inside an AsyncTask and checks isCancelled() between steps, so a failed step
 * stops the rest and onCancelled reports it. The blocking forms do network I/O on the calling
 * thread, so they belong on a background thread such as the task's.
 */
package pl.zennero.general.dataControl;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import welvaro.com.github.snappyandroid.query.Delete;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.zennero.general.config.BaseUser;
import pl.zennero.general.config.Webservice;
import pl.zennero.general.items.Comment;
import pl.zennero.general.items.CommentProduct;
import pl.zennero.general.items.CommentType;
import pl.zennero.general.items.CommentsSynchro;
import pl.zennero.general.items.Permission;
import pl.zennero.general.items.Product;
import pl.zennero.general.items.ProductAddonRelation;
import pl.zennero.general.items.ProductCode;
import pl.zennero.general.items.ProductGroup;
import pl.zennero.general.items.ProductIngredientGroupRelation;
import pl.zennero.general.items.ProductIngredientRelation;
import pl.zennero.general.items.Room;
import pl.zennero.general.items.Table;
import pl.zennero.general.items.UserPermission;
import pl.zennero.general.webService.ApiController;
import pl.zennero.messenger.messages.Messenger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiDownloader {

    /**
     * Writes downloaded lists to the local database: saveInLocalDB on the blocking paths and
     * saveInLocalDBAsync on the enqueued ones.
     */
    private LocalDataSaver localDataSaver;
    /**
     * Holds the "synchroTime" stamp. Product fetches read it through Webservice.getLastSynchroTime
     * and write it after a successful response.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Receives progress, snackbar and dialog-close calls from the enqueued callbacks.
     * downloadAllForMobileWaiter reports through its own messenger parameter instead.
     */
    private Messenger messenger;

    /**
     * Holds the most recent bulk download task. It is replaced on every downloadAllForMobileWaiter
     * call and is null until the first one. cancelDownloadAllTask acts on whatever task it holds.
     */
    private AsyncTask<Void, ?, Void> downloadAllTask;

    @Inject
    public ApiDownloader(LocalDataSaver localDataSaver, SharedPreferences sharedPreferences, Messenger messenger) {
        this.localDataSaver = localDataSaver;
        this.sharedPreferences = sharedPreferences;
        this.messenger = messenger;
    }


    /**
     * Blocking tables fetch, used by the bulk task and by the blocking getRoomsFromApi. A non-2xx
     * response or an IOException cancels the shared task, and nothing is saved in either case.
     */
    private void getTablesFromApi() {
        Call<List<Table>> tables = ApiController.getApi().getTables();

        try {
            Response<List<Table>> syncCall = tables.execute();
            if (syncCall.isSuccessful()) {
                localDataSaver.saveInLocalDB(syncCall.body());

            } else {
                cancelDownloadAllTask();
            }
        } catch (IOException e) {
            e.printStackTrace();
            cancelDownloadAllTask();
        }
    }

    /**
     * Enqueued tables fetch: Retrofit runs the request asynchronously and the callback saves the
     * body with saveInLocalDBAsync. An HTTP error or a network failure updates the dialog text,
     * shows a snackbar and closes the dialog; it never touches downloadAllTask.
     */
    private void getTablesFromApi(boolean async) {
        Call<List<Table>> tables = ApiController.getApi().getTables();
        tables.enqueue(new Callback<List<Table>>() {
            @Override
            public void onResponse(Call<List<Table>> call, Response<List<Table>> response) {
                if (response.isSuccessful()) {
                    localDataSaver.saveInLocalDBAsync(response.body());
                } else {
                    messenger.updateProgressDialogMessage("Nie udało się zaktualizować stolików");
                    messenger.showSnackbar("Nie udało się zaktualizować stolików");
                    messenger.closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<List<Table>> call, Throwable t) {
                messenger.updateProgressDialogMessage("Nie udało się zaktualizować stolików");
                messenger.showSnackbar("Nie udało się zaktualizować stolików");
                messenger.closeProgressDialog();
            }
        });
    }

    /**
     * Enqueued incremental product fetch that asks only for changes since the stored stamp. On
     * success the dialog switches to the saving message and stays open. On a network failure the
     * throwable's message is appended to the error text before the dialog is closed.
     */
    public void getProductsFromApi(boolean async) {
        // The previous sync stamp is read before it is overwritten, so the request is built with
        // the old value. The new stamp is taken when the call is made and stored only once the
        // products have come, so a failed fetch is asked for again next time.
        long time = Webservice.getLastSynchroTime(sharedPreferences);
        Call<List<Product>> tow = ApiController.getApi().getProducts(time);
        final long now = System.currentTimeMillis();

        tow.enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                if (response.isSuccessful()) {
                    List<Product> products = response.body();
                    sharedPreferences.edit().putLong("synchroTime", now).apply();
                    messenger.updateProgressDialogMessage("Pobrano produkty, trwa zapis do bazy");
                    localDataSaver.saveInLocalDBAsync(products);
                } else {
                    messenger.updateProgressDialogMessage("Nie udało się zaktualizować produktów");
                    messenger.showSnackbar("Nie udało się zaktualizować produktów");
                    messenger.closeProgressDialog();
                }
            }
            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                messenger.updateProgressDialogMessage("Nie udało się zaktualizować produktów " + t.getLocalizedMessage());
                messenger.showSnackbar("Nie udało się zaktualizować produktów " + t.getLocalizedMessage());
                messenger.closeProgressDialog();
            }
        });
    }

    /**
     * Blocking counterpart used by the bulk task, with the same stamp rule. The stamp is written
     * with apply(), which updates the in-memory preferences at once and disk in the background,
     * before saveInLocalDB runs.
     */
    public void getProductsFromApi() {
        long time = Webservice.getLastSynchroTime(sharedPreferences);
        Call<List<Product>> tow = ApiController.getApi().getProducts(time);
        long now = System.currentTimeMillis();


        try {
            Response<List<Product>> syncCall = tow.execute();
            if (syncCall.isSuccessful()) {
                sharedPreferences.edit().putLong("synchroTime", now).apply();
                localDataSaver.saveInLocalDB(syncCall.body());

            } else {
                cancelDownloadAllTask();
            }
        } catch (IOException e) {
            e.printStackTrace();
            cancelDownloadAllTask();
        }

    }

    /**
     * Saves types, then comments, then comment-product links from a single response. Once the
     * response has come, those three tables are cleared first, in the opposite order.
     */
    public void getCommentsFromApi() {
        Call<CommentsSynchro> tow = ApiController.getApi().getCommentsSynchro();
        try {
            Response<CommentsSynchro> syncCall = tow.execute();
            if (syncCall.isSuccessful()) {
                new Delete().from(CommentProduct.class).execute();
                new Delete().from(Comment.class).execute();
                new Delete().from(CommentType.class).execute();
                CommentsSynchro cs = syncCall.body();
                localDataSaver.saveInLocalDB(cs.getCommentsTypeList());
                localDataSaver.saveInLocalDB(cs.getCommentsList());
                localDataSaver.saveInLocalDB(cs.getCommentsProductList());

            } else {
                cancelDownloadAllTask();
            }
        } catch (IOException e) {
            e.printStackTrace();
            cancelDownloadAllTask();
        }
    }

    /**
     * Blocking user-list fetch and the first step of the bulk task. If it fails the task is
     * cancelled, but getPermissionsFromApi still runs before the task next checks isCancelled().
     */
    public void getUsersFromApi() {
        Call<List<BaseUser>> users = ApiController.getApi().getUsers();
        try {
            Response<List<BaseUser>> syncCall = users.execute();
            if (syncCall.isSuccessful()) {
                localDataSaver.saveInLocalDB(syncCall.body());

            } else {
                cancelDownloadAllTask();
            }
        } catch (IOException e) {
            e.printStackTrace();
            cancelDownloadAllTask();
        }
    }

    /**
     * Requests user permissions only for the two listed permissions, sent by their getId() values.
     * No other permission is asked for or written by this call.
     */
    public void getPermissionsFromApi() {
        List<Integer> permissionIds = new ArrayList<>();
        permissionIds.add(Permission.POS_STORNOWANIE_POZYCJI_RACHUNKU.getId());
        permissionIds.add(Permission.POS_ANULACJA_RACHUNKU.getId());

        Call<List<UserPermission>> permissions = ApiController.getApi().getPermissions(permissionIds);
        try {
            Response<List<UserPermission>> syncCall = permissions.execute();
            if (syncCall.isSuccessful()) {
                localDataSaver.saveInLocalDB(syncCall.body());

            } else {
                cancelDownloadAllTask();
            }
        } catch (IOException e) {
            e.printStackTrace();
            cancelDownloadAllTask();
        }
    }

    /**
     * Blocking product-group fetch used by the bulk task. It passes a fixed 0L instead of the
     * stored stamp, so it plays no part in the incremental scheme of the product fetch.
     */
    public void getProductsGroupFromApi() {
        Call<List<ProductGroup>> tow = ApiController.getApi().getProductsGroups(0L);
        try {
            Response<List<ProductGroup>> syncCall = tow.execute();
            if (syncCall.isSuccessful()) {
                localDataSaver.saveInLocalDB(syncCall.body());

            } else {
                cancelDownloadAllTask();
            }
        } catch (IOException e) {
            e.printStackTrace();
            cancelDownloadAllTask();
        }
    }

    /**
     * Blocking fetch through getGroups(), a different endpoint from the getProductsGroups used by
     * the bulk task. Failures are handled the same way, by cancelling the task.
     */
    public void getGroupsFromApi() {
        Call<List<ProductGroup>> grupa = ApiController.getApi().getGroups();
        try {
            Response<List<ProductGroup>> syncCall = grupa.execute();
            if (syncCall.isSuccessful()) {
                localDataSaver.saveInLocalDB(syncCall.body());

            } else {
                cancelDownloadAllTask();
            }
        } catch (IOException e) {
            e.printStackTrace();
            cancelDownloadAllTask();
        }
    }

    /**
     * Enqueued groups fetch. On a network failure the snackbar shows only the throwable's message,
     * while the dialog text puts the groups error text before it.
     */
    public void getGroupsFromApi(boolean async) {
        Call<List<ProductGroup>> grupa = ApiController.getApi().getGroups();
        grupa.enqueue(new Callback<List<ProductGroup>>() {
            @Override
            public void onResponse(Call<List<ProductGroup>> call, Response<List<ProductGroup>> response) {
                if (response.isSuccessful()) {
                    List<ProductGroup> groups = response.body();
                    messenger.updateProgressDialogMessage("Pobrano grupy, trwa zapis do bazy");
                    localDataSaver.saveInLocalDBAsync(groups);
                } else {
                    messenger.updateProgressDialogMessage("Nie udało się zaktualizować grup");
                    messenger.showSnackbar("Nie udało się zaktualizować grup");
                    messenger.closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<List<ProductGroup>> call, Throwable t) {
                messenger.updateProgressDialogMessage("Nie udało się zaktualizować grup " + t.getLocalizedMessage());
                messenger.showSnackbar(t.getLocalizedMessage());
                messenger.closeProgressDialog();
            }
        });
    }

    /**
     * Blocking product-code fetch that is not part of the bulk sequence. On failure it cancels
     * whichever task downloadAllTask holds, if any.
     */
    public void getProductsCodesFromApi() {
        Call<List<ProductCode>> codes = ApiController.getApi().getProductsCodes();
        try {
            Response<List<ProductCode>> syncCall = codes.execute();
            if (syncCall.isSuccessful()) {
                localDataSaver.saveInLocalDB(syncCall.body());

            } else {
                cancelDownloadAllTask();
            }
        } catch (IOException e) {
            e.printStackTrace();
            cancelDownloadAllTask();
        }
    }

    /**
     * Enqueued sub-group fetch: a successful body is saved asynchronously. Error responses and
     * network failures send no message and leave the progress dialog as it is.
     */
    public void getSubGroupsFromApi(boolean async) {
        Call<List<ProductGroup>> subGroups = ApiController.getApi().getSubGroups();
        subGroups.enqueue(new Callback<List<ProductGroup>>() {
            @Override
            public void onResponse(Call<List<ProductGroup>> call, Response<List<ProductGroup>> response) {
                if (response.isSuccessful()) {
                    localDataSaver.saveInLocalDBAsync(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<ProductGroup>> call, Throwable t) {

            }
        });
    }

    /**
     * Blocking sub-group fetch with the usual cancel-on-failure handling. It builds and executes
     * the call in a single expression.
     */
    private void getSubGroupsFromApi() {
        try {
            Response<List<ProductGroup>> syncCall = ApiController.getApi().getSubGroups().execute();
            if (syncCall.isSuccessful()) {
                localDataSaver.saveInLocalDB(syncCall.body());
            } else {
                cancelDownloadAllTask();
            }
        } catch (IOException e) {
            e.printStackTrace();
            cancelDownloadAllTask();
        }
    }

    /**
     * Enqueued full product fetch through getProducts() with no stamp. It neither reads nor writes
     * "synchroTime", so a full reload does not move the incremental window.
     */
    public void getAllProductsFromApi(boolean async) {
        Call<List<Product>> tow = ApiController.getApi().getProducts();

        tow.enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                if (response.isSuccessful()) {
                    List<Product> towary = response.body();
                    messenger.updateProgressDialogMessage("Pobrano produkty, trwa zapis do bazy");
                    localDataSaver.saveInLocalDBAsync(towary);
                } else {
                    messenger.updateProgressDialogMessage("Nie udało się zaktualizować produktów");
                    messenger.showSnackbar("Nie udało się zaktualizować produktów");
                    messenger.closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                messenger.updateProgressDialogMessage("Nie udało się zaktualizować produktów " + t.getLocalizedMessage());
                messenger.showSnackbar("Nie udało się zaktualizować produktów " + t.getLocalizedMessage());
                messenger.closeProgressDialog();
            }
        });
    }

    /**
     * Blocking full product fetch. Like the enqueued form, it leaves the synchro stamp alone.
     */
    public void getAllProductsFromApi() {
        Call<List<Product>> products = ApiController.getApi().getProducts();
        try {
            Response<List<Product>> syncCall = products.execute();
            if (syncCall.isSuccessful()) {
                localDataSaver.saveInLocalDB(syncCall.body());
            } else {
                cancelDownloadAllTask();

            }

        } catch (IOException e) {
            e.printStackTrace();
            cancelDownloadAllTask();

        }
    }

    public void getAddonsFromApi() {
        Call<List<ProductAddonRelation>> dodatki = ApiController.getApi().getAddons();
        try {
            Response<List<ProductAddonRelation>> syncCall = dodatki.execute();
            if (syncCall.isSuccessful()) {
                // Logs the downloaded count through the static Messenger.print before the body is
                // saved.
                Messenger.print("POBRANO DODATKI: " + syncCall.body().size());
                localDataSaver.saveInLocalDB(syncCall.body());
            } else {
                cancelDownloadAllTask();

            }
        } catch (IOException e) {
            cancelDownloadAllTask();
            e.printStackTrace();
        }

    }

    public void getAddonsFromApi(boolean async) {
        Call<List<ProductAddonRelation>> dodatki = ApiController.getApi().getAddons();
        dodatki.enqueue(new Callback<List<ProductAddonRelation>>() {
            @Override
            public void onResponse(Call<List<ProductAddonRelation>> call, Response<List<ProductAddonRelation>> response) {
                if (response.isSuccessful()) {
                    List<ProductAddonRelation> groups = response.body();
                    messenger.updateProgressDialogMessage("Pobrano dodatki, trwa zapis do bazy");
                    localDataSaver.saveInLocalDBAsync(groups);
                } else {
                    messenger.updateProgressDialogMessage("Nie udało się zaktualizować dodatków");
                    messenger.showSnackbar("Nie udało się zaktualizować dodatków ");
                    messenger.closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<List<ProductAddonRelation>> call, Throwable t) {
                messenger.updateProgressDialogMessage("Nie udało się zaktualizować dodatków " + t.getLocalizedMessage());
                messenger.showSnackbar("Nie udało się zaktualizować dodatków " + t.getLocalizedMessage());
                messenger.closeProgressDialog();
            }
        });
    }

    /**
     * Blocking room fetch that runs the blocking tables fetch after the rooms are saved, so tables
     * are requested only when rooms came back. The bulk task does not call it; it fetches tables
     * directly.
     */
    public void getRoomsFromApi() {
        Call<List<Room>> rooms = ApiController.getApi().getRooms();
        try {
            Response<List<Room>> syncCall = rooms.execute();
            if (syncCall.isSuccessful()) {
                localDataSaver.saveInLocalDB(syncCall.body());
                getTablesFromApi();
            } else {
                cancelDownloadAllTask();

            }
        } catch (IOException e) {
            cancelDownloadAllTask();
            e.printStackTrace();

        }
    }

    /**
     * Enqueued room fetch. On success the rooms go to saveInLocalDBAsync and the enqueued tables
     * fetch starts at once; a tables failure is reported by that call's own callback. Room
     * failures reuse the tables error text.
     */
    public void getRoomsFromApi(boolean async) {
        Call<List<Room>> getRooms = ApiController.getApi().getRooms();
        getRooms.enqueue(new Callback<List<Room>>() {
            @Override
            public void onResponse(Call<List<Room>> call, Response<List<Room>> response) {
                if (response.isSuccessful()) {
                    List<Room> rooms = response.body();
                    localDataSaver.saveInLocalDBAsync(rooms);
                    getTablesFromApi(true);
                } else {
                    messenger.updateProgressDialogMessage("Nie udało się zaktualizować stolików");
                    messenger.showSnackbar("Nie udało się zaktualizować stolików ");
                    messenger.closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<List<Room>> call, Throwable t) {
                messenger.updateProgressDialogMessage("Nie udało się zaktualizować stolików " + t.getLocalizedMessage());
                messenger.showSnackbar("Nie udało się zaktualizować stolików " + t.getLocalizedMessage());
                messenger.closeProgressDialog();
            }
        });
    }

    /**
     * Blocking ingredient-relation fetch, private to the bulk task.
     */
    private void getIngredientsFromApi() {
        Call<List<ProductIngredientRelation>> getIngredients = ApiController.getApi().getIngredients();

        try {
            Response<List<ProductIngredientRelation>> syncCall = getIngredients.execute();
            if (syncCall.isSuccessful()) {
                localDataSaver.saveInLocalDB(syncCall.body());

            } else {
                cancelDownloadAllTask();
            }
        } catch (IOException e) {
            e.printStackTrace();
            cancelDownloadAllTask();
        }
    }

    /**
     * Blocking fetch of ingredient-group relations. Like the comments fetch and unlike the other
     * lists, it clears the table before saving, so rows missing from the response do not remain
     * locally.
     */
    private void getIngredientsGroupsFromApi() {
        Call<List<ProductIngredientGroupRelation>> getIngredientsGroups = ApiController.getApi().getIngredientsGroups();

        try {
            Response<List<ProductIngredientGroupRelation>> syncCall = getIngredientsGroups.execute();
            if (syncCall.isSuccessful()) {
                // Ingredient groups are replaced wholesale, once the answer has come.
                new Delete().from(ProductIngredientGroupRelation.class).execute();
                localDataSaver.saveInLocalDB(syncCall.body());
            } else {
                cancelDownloadAllTask();
            }
        } catch (IOException e) {
            e.printStackTrace();
            cancelDownloadAllTask();
        }
    }

    /**
     * Runs, in order: users and permissions, product groups, incremental products, addons,
     * ingredients, ingredient groups, tables, then comments. The messenger parameter shadows the
     * field, so the task's progress, snackbar and dialog calls go to the caller's Messenger.
     * openDialog decides whether a progress dialog is opened here and closed at the end.
     */
    public void downloadAllForMobileWaiter(final Messenger messenger, final boolean openDialog) {

        if (openDialog) {
            messenger.openProgressDialog("Synchronizacja danych");
        }
        // A failing step calls cancelDownloadAllTask, which flags this task. The next
        // isCancelled() check then returns early, and the framework calls onCancelled instead of
        // onPostExecute.
        downloadAllTask = new AsyncTask<Void, String, Void>() {

            @Override
            protected Void doInBackground(Void... params) {


                // USERS
                publishProgress("Pobieranie uzytkownikow");
                getUsersFromApi();
                getPermissionsFromApi();

                // This check comes after the users and permissions pair, not between the two
                // calls. A failed users request therefore still lets the permissions request run.
                if (isCancelled()) {
                    return null;
                }

                // PRODUCTS GROUPS
                publishProgress("Pobieranie grup");
                getProductsGroupFromApi();

                if (isCancelled()) {
                    return null;
                }

                // PRODUCTS
                publishProgress("Pobieranie produktów");
                getProductsFromApi();

                if (isCancelled()) {
                    return null;
                }

                //ADDONS
                publishProgress("Pobieranie dodatków");
                getAddonsFromApi();

                if (isCancelled()) {
                    return null;
                }

                //INGREDIENTS
                publishProgress("Pobieranie składników");
                getIngredientsFromApi();

                if (isCancelled()) {
                    return null;
                }

                publishProgress("Pobieranie zamienników");
                getIngredientsGroupsFromApi();

                if (isCancelled()) {
                    return null;
                }

                //TABLES
                publishProgress("Pobieranie stołów");
                getTablesFromApi();

                if (isCancelled()) {
                    return null;
                }

                //COMMENTS

                publishProgress("Pobieranie komentarzy");
                // The three comment tables are cleared only once the answer has come, so a failed
                // call keeps the old comments.
                getCommentsFromApi();

                if (isCancelled()) {
                    return null;
                }


                // Reaching this point means no step cancelled the task, so onPostExecute reports
                // success.
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                messenger.showSnackbar("Zaktualizowano wszystkie dane");
                // The dialog is closed only when this method opened it.
                if (openDialog) {

                    messenger.closeProgressDialog();
                }
            }

            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);
                // Each publishProgress call passes a single label, so only values[0] is read. The
                // framework runs this on the main thread, where the dialog is updated.
                messenger.updateProgressDialogMessage(values[0]);
            }

            @Override
            protected void onCancelled() {
                // Runs on the main thread in place of onPostExecute once a failed step has
                // cancelled the task.
                super.onCancelled();
                messenger.showSnackbar("Nie udało się pobrać danych");
                if (openDialog) {
                    messenger.closeProgressDialog();
                }

            }
        };
        downloadAllTask.execute();
    }

    /**
     * cancel(true) marks the task cancelled and interrupts its thread if it is running. The
     * blocking fetches call this on failure. Outside a bulk download it cancels whichever task is
     * stored, or does nothing while the field is still null.
     */
    private void cancelDownloadAllTask() {
        if (downloadAllTask != null) {
            downloadAllTask.cancel(true);
        }
    }

}
