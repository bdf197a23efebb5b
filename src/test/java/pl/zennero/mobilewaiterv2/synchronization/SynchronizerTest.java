/*
 * Exercises the app's download and synchronization code against the in-memory POS server, with
 * Messenger, ApiDownloader and Synchronizer built by hand on a fresh Otto bus before each test.
 * Snackbar and toast messages are caught by this test's subscriptions into shown, and tests await
 * those texts to know when asynchronous work has finished. Synchronizer calls take CCallback
 * objects that invoke a named method of a Results instance, whose counters and order list the
 * tests also await. Several tests add routes to server.failing so the server answers 404, then
 * check what the local database keeps.
 */
package pl.zennero.mobilewaiterv2.synchronization;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.zennero.coneydatabase.databaseHelper.callback.CCallback;
import pl.zennero.general.config.BaseUser;
import pl.zennero.general.config.Webservice;
import pl.zennero.general.dataControl.ApiConnector;
import pl.zennero.general.dataControl.ApiDownloader;
import pl.zennero.general.dataControl.LocalDataSaver;
import pl.zennero.general.items.Comment;
import pl.zennero.general.items.Order;
import pl.zennero.general.items.Product;
import pl.zennero.general.items.ProductAddonRelation;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.items.ProductGroup;
import pl.zennero.general.items.ProductIngredientGroupRelation;
import pl.zennero.general.items.ProductIngredientRelation;
import pl.zennero.general.items.Table;
import pl.zennero.general.items.UserPermission;
import pl.zennero.general.items.Permission;
import pl.zennero.messenger.messages.Messenger;
import pl.zennero.mobilewaiterv2.AppTestCase;
import posserver.PosServer;
import welvaro.com.github.snappyandroid.Model;
import welvaro.com.github.snappyandroid.query.Select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The network layer against the stand-in server, wired as DaggerAppComponent wires it.
 */
public class SynchronizerTest extends AppTestCase {

    /**
     * Texts of every snackbar and toast posted on the bus, in order. It is cleared when a repeated
     * message must be told apart from an earlier identical one.
     */
    private final List<String> shown = new ArrayList<>();
    private Messenger messenger;
    private ApiDownloader apiDownloader;
    private Synchronizer synchronizer;

    /** Receives the callbacks, which Synchronizer calls by method name. */
    public class Results {
        /**
         * onSent adds null here as well. A send followed by fetched details therefore gives size 1
         * and then 2, with the details at index 1.
         */
        final List<Order> orders = new ArrayList<>();
        int headers;
        int failures;

        public void onHeaders() {
            headers++;
        }

        public void onOrder(Order order) {
            orders.add(order);
        }

        public void onSent(String tableName) {
            orders.add(null);
        }

        public void onFailure() {
            failures++;
        }
    }

    @Before
    public void wire() {
        Bus bus = new Bus();
        // The test registers on the bus before the Messenger is built, so snackbar and toast
        // receive every message shown during the test.
        bus.register(this);
        messenger = new Messenger(bus);
        apiDownloader = new ApiDownloader(new LocalDataSaver(messenger), preferences, messenger);
        // Synchronizer gets a LocalDataSaver of its own rather than the downloader's one; both
        // post through the same messenger.
        synchronizer = new Synchronizer(messenger, RuntimeEnvironment.getApplication(), apiDownloader,
                new LocalDataSaver(messenger), new ApiConnector());
    }

    @Subscribe
    public void snackbar(Messenger.ShowSnackbarEvent event) {
        shown.add(event.getMessage());
    }

    @Subscribe
    public void toast(Messenger.ShowToastEvent event) {
        shown.add(event.getMessage());
    }

    private void downloadAll() {
        apiDownloader.downloadAllForMobileWaiter(messenger, false);
        // The download reports that it has finished only through this message. The counts that
        // follow are therefore read after it is done.
        await("the download", () -> shown.contains("Zaktualizowano wszystkie dane"));
    }

    private static <T extends Model> int count(Class<T> type) {
        return new Select().from(type).execute().size();
    }

    /**
     * The server nests referred rows in full, so a table arrives with its room and a product with
     * its group and that group's parent. The room and parent names checked below depend on this
     * nesting.
     */
    @Test
    public void fullDownloadFillsTheLocalDatabase() {
        downloadAll();

        assertEquals(3, count(BaseUser.class));
        assertEquals(13, count(Product.class));
        assertEquals(6, count(ProductGroup.class));
        assertEquals(3, count(ProductAddonRelation.class));
        assertEquals(2, count(ProductIngredientRelation.class));
        assertEquals(1, count(ProductIngredientGroupRelation.class));
        assertEquals(5, count(Comment.class));
        List<Table> tables = new Select().from(Table.class).where("name = ?", "10").execute();
        assertEquals("Ogródek", tables.get(0).getRoom().getName());
        Product steak = new Select().from(Product.class).where("name = ?", "Stek").executeSingle();
        assertEquals("Kuchnia", steak.getGroup().getParent().getName());
        assertEquals(2, new ProductForOrder(steak).getPredefinedCommentsFromDB().size());
        assertTrue(UserPermission.hasPermission(1L, Permission.POS_ANULACJA_RACHUNKU));
        assertFalse(UserPermission.hasPermission(2L, Permission.POS_ANULACJA_RACHUNKU));
        assertFalse(shown.contains("Nie udało się pobrać danych"));
    }

    @Test
    public void aFailedFetchKeepsTheDataAndTheSyncStampItWouldReplace() {
        downloadAll();
        long stamp = Webservice.getLastSynchroTime(preferences);
        server.failing.add("POST towary");
        // The forced product fetch fails with its own message. The stamp read before it must be
        // unchanged after the plain call that follows as well.
        apiDownloader.getProductsFromApi(true);
        await("the failed products", () -> shown.contains("Nie udało się zaktualizować produktów"));
        apiDownloader.getProductsFromApi();
        assertEquals(stamp, Webservice.getLastSynchroTime(preferences));

        // Only komentarze fails now. The full download ends with the general failure message,
        // while the five comments from the first download stay stored.
        server.failing.clear();
        server.failing.add("GET komentarze");
        apiDownloader.downloadAllForMobileWaiter(messenger, false);
        await("the failed download", () -> shown.contains("Nie udało się pobrać danych"));
        assertEquals(5, count(Comment.class));
        // shown still holds the first failure text, so it is cleared before a new one is awaited.
        // komentarze keeps failing, and skladniki now fails too.
        shown.clear();
        server.failing.add("GET skladniki");
        apiDownloader.downloadAllForMobileWaiter(messenger, false);
        await("the second failed download", () -> shown.contains("Nie udało się pobrać danych"));
        assertEquals(1, count(ProductIngredientGroupRelation.class));
    }

    @Test
    public void aSentOrderComesBackInHeadersAndDetails() {
        downloadAll();
        BaseUser anna = new Select().from(BaseUser.class).where("PASSWORD = ?", "1111").executeSingle();
        Table table = new Select().from(Table.class).where("name = ?", "1").executeSingle();
        List<ProductForOrder> lines = new ArrayList<>();
        lines.add(new ProductForOrder(new Select().from(Product.class).where("name = ?", "Żurek").<Product>executeSingle()));
        Order order = new Order(anna, table, lines);
        Results results = new Results();

        // Each class passed to CCallback matches the named method's parameter: String for onSent's
        // table name and Order for onOrder.
        synchronizer.sendOrderToWebService(order, new CCallback<>("onSent", results, String.class),
                new CCallback<>("onFailure", results));
        await("the order to be sent", () -> results.orders.size() == 1);
        synchronizer.getOrderHeaders(new CCallback<>("onHeaders", results), new CCallback<>("onFailure", results));
        await("the headers", () -> results.headers == 1);

        // When the posted name is not a free <table>.<n>, the server picks the first free number
        // on the table, which gives 1.1 here. Its price of 10.8 is the soup's total as computed by
        // the server.
        Order header = new Select().from(Order.class).where("NAME = ?", "1.1").executeSingle();
        assertEquals("Anna", header.getUser().getName());
        assertEquals(10.8, header.getPrice(), 0.001);
        // The five stored orders are the four seeded open orders, which the server-down test below
        // sees alone, plus this one.
        assertEquals(5, count(Order.class));
        synchronizer.getOrder(new CCallback<>("onOrder", results, Order.class), new CCallback<>("onFailure", results), header);
        await("the details", () -> results.orders.size() == 2);
        Order details = results.orders.get(1);
        assertEquals(1, details.getProducts().size());
        assertEquals("Żurek", details.getProducts().get(0).getName());
        // The server marks every unprinted line as printed when it saves an order, so the line
        // comes back printed.
        assertTrue(details.getProducts().get(0).isPrintedOnKitchen());
        assertEquals(0, results.failures);
    }

    @Test
    public void withTheServerDownACallReportsNoConnectionAndGoesThroughOnceItIsBack() throws IOException {
        // The port is kept so that the restarted server listens where the app is already pointed.
        int port = server.getPort();
        server.stop();
        Results results = new Results();

        synchronizer.getOrderHeaders(new CCallback<>("onHeaders", results), new CCallback<>("onFailure", results));
        await("the failure", () -> results.failures == 1);
        assertTrue(shown.contains("Brak połączenia z serwerem"));
        assertEquals(0, results.headers);
        // At least two retry messages show that the reconnection check runs repeatedly and fails
        // while the server is down.
        await("a failed check of the reconnection", () -> shown.stream().filter(m -> m.startsWith("Próbuję połączyć")).count() >= 2);

        // start(port) builds a new server from its seed with none of the earlier state and
        // replaces the test's server field.
        server = PosServer.start(port);
        // The failed headers call goes through once the server is back, so headers reaches 1
        // without a new call.
        await("the reconnection", () -> results.headers == 1);
        settle();
        assertEquals(1, shown.stream().filter("Przywrócono połączenie"::equals).count());
        // The four orders are the seeded open orders of the fresh server, fetched by the retried
        // headers call.
        assertEquals(4, count(Order.class));
    }
}
