/*
 * Runs the ORM against Robolectric's SQLite through the app's entity classes: whole object graphs
 * saved and loaded, one object per stored row, rows removed with their parent, an all-or-nothing
 * list save, query building and JSON with only exposed fields. The helpers build entities with
 * fixed ids; product() saves only the group, leaving the product itself for the caller to save.
 */
package pl.zennero.general;


import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.zennero.general.config.BaseUser;
import pl.zennero.general.dataControl.LocalDataSaver;
import pl.zennero.general.items.CommentProduct;
import pl.zennero.general.items.CommentType;
import pl.zennero.general.items.Order;
import pl.zennero.general.items.Product;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.items.ProductGroup;
import pl.zennero.general.items.Room;
import pl.zennero.general.items.Table;
import welvaro.com.github.snappyandroid.query.Select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
/**
 * The ORM as App.initializeDB sets it up, on Robolectric's real SQLite.
 */
public class DataModelTest {

    /**
     * The room is given an id but is not saved here.
     */
    private static Table table(long roomId, String name) {
        Room room = new Room();
        room.setId(roomId);
        room.setName("Sala " + roomId);
        Table table = new Table();
        table.setName(name);
        table.setRoom(room);
        return table;
    }

    private static Product product(long id, String name, double net) {
        ProductGroup group = new ProductGroup();
        group.setId(1L);
        group.setName("Zupy");
        Product product = new Product();
        product.setId(id);
        product.setName(name);
        product.setPriceNetto(net);
        product.setVat(23);
        product.setGroup(group);
        group.save();
        return product;
    }

    @Test
    public void savedOrderComesBackWholeWithItsTableRoomUserAndLines() {
        BaseUser user = new BaseUser("jan", "1234");
        user.setId(7L);
        user.setName("Jan");
        Product soup = product(11L, "Barszcz", 10);
        soup.save();
        List<ProductForOrder> lines = new ArrayList<>();
        lines.add(new ProductForOrder(soup));

        // No save comes before the select, so the test expects the Order constructor to store the
        // order together with its table, room, user and lines.
        Order order = new Order(user, table(3L, "5"), lines);

        Order loaded = new Select().from(Order.class).executeSingle();
        assertEquals("5", loaded.getName());
        assertEquals("5", loaded.getTable().getName());
        assertEquals("Sala 3", loaded.getTable().getRoom().getName());
        assertEquals("Jan", loaded.getUser().getName());
        List<ProductForOrder> loadedLines = loaded.getForgeinProducts();
        assertEquals(1, loadedLines.size());
        assertEquals("Barszcz", loadedLines.get(0).getProduct().getName());
        assertEquals("Zupy", loadedLines.get(0).getProduct().getGroup().getName());
        // 12.3 is the net 10 with the 23 percent VAT added: 10 × 1.23.
        assertEquals(12.3, loadedLines.get(0).getPrice(), 0.001);
        // a second save of the same objects updates their rows
        order.save();
        // One row of each: nothing was inserted twice.
        assertEquals(1, new Select().from(Order.class).execute().size());
        assertEquals(1, new Select().from(ProductForOrder.class).execute().size());
    }

    @Test
    public void aStoredRowLoadsAsTheObjectInUseRefreshedFromTheRow() {
        Product soup = product(11L, "Barszcz", 10);
        soup.save();
        ProductForOrder line = new ProductForOrder(soup);
        line.save();
        // Changes only the object; the select reuses this same object and refreshes it from the
        // row, so the amount returns to the stored 1.
        line.setAmount(5);

        assertSame(line, new Select().from(ProductForOrder.class).executeSingle());
        assertEquals(1.0, line.getAmount(), 0.001);
        // a new line's position is its id, in the row too
        assertEquals(line.getId().intValue(), line.getPosition());
        // The product is the soup object itself, as it was in use when the line loaded.
        assertSame(soup, line.getProduct());
    }

    @Test
    public void deletingARoomRemovesItsTables() {
        // Two tables of room 1 and one of room 2; the test expects room 1 to be loadable although
        // only tables were saved.
        table(1L, "1").save();
        table(1L, "2").save();
        table(2L, "3").save();

        // Deleting room 1 is expected to take its two tables with it in the database, leaving only
        // table 3.
        new Select().from(Room.class).where("Id = ?", 1L).<Room>executeSingle().delete();

        List<Table> left = new Select().from(Table.class).execute();
        assertEquals(1, left.size());
        assertEquals("3", left.get(0).getName());
    }

    @Test
    public void localDataSaverKeepsAllOrNothingOfAList() {
        LocalDataSaver saver = new LocalDataSaver(null);
        saver.saveInLocalDB(Arrays.asList(product(1L, "A", 1), product(2L, "B", 2)));
        assertEquals(2, new Select().from(Product.class).execute().size());

        // The orphan refers to group 99, which has no row, so its insert breaks the foreign key.
        Product orphan = new Product();
        orphan.setId(4L);
        ProductGroup missing = new ProductGroup();
        missing.setId(99L);
        orphan.setGroup(missing);
        try {
            saver.saveInLocalDB(Arrays.asList(product(3L, "C", 3), orphan));
            fail("a row that breaks a foreign key must fail the save");
        } catch (RuntimeException expected) {
        }
        // Still two: product 3, saved in the same failing call, was not kept either.
        assertEquals(2, new Select().from(Product.class).execute().size());
    }

    @Test
    public void queriesBindValuesAndFollowTheCallersRules() {
        Product a = product(1L, "A", 1);
        a.setActive(true);
        Product b = product(2L, "B", 2);
        new LocalDataSaver(null).saveInLocalDB(Arrays.asList(a, b));

        // Binds 1L and true, the latter as 1; the test expects only a, the one set active, to
        // match.
        List<Product> active = new Select().from(Product.class).where("productGroup = ?", 1L)
                .and().eq("active", true).orderBy("order_in_group ASC").execute();
        assertEquals(1, active.size());
        assertEquals("A", active.get(0).getName());
        assertTrue(new Select().from(Product.class).where().eq("name", null).execute().isEmpty());
        // executeSingle gives null and exists() gives false when no row matches.
        assertNull(new Select().from(Product.class).where().eq("name", "X").executeSingle());
        assertTrue(new Select().from(Product.class).where().eq("name", "B").exists());
        assertFalse(new Select().from(Product.class).where().eq("name", "X").exists());

        CommentType type = new CommentType();
        type.setId(40L);
        type.setName("Stopień wysmażenia");
        type.save();
        // The link row ties comment type 40 to product 1, and the test expects the unsaved line
        // for product a to find that type through it.
        CommentProduct link = new CommentProduct();
        link.setId(1L);
        link.setCommentTypeId(40L);
        link.setProductId(1L);
        link.save();
        ProductForOrder line = new ProductForOrder(a);
        List<CommentType> types = line.getPredefinedCommentsFromDB();
        assertEquals(1, types.size());
        assertEquals(Long.valueOf(40L), types.get(0).getId());
    }

    @Test
    public void idTravelsInJsonUnderAnExposeOnlyGson() {
        // Only Expose fields travel; id carries Expose in Model, so it is read from the JSON and
        // written as 2 in the nested room.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        BaseUser user = gson.fromJson("{\"id\":5,\"login\":\"jan\",\"password\":\"1\",\"name\":\"Jan\",\"surname\":\"K\"}", BaseUser.class);
        assertEquals(Long.valueOf(5L), user.getId());
        assertEquals("K", user.getSurname());
        assertEquals(2, gson.toJsonTree(table(2L, "7")).getAsJsonObject().getAsJsonObject("room").get("id").getAsInt());
    }
}
