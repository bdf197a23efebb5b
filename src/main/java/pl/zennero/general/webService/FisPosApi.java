/*
 * Declares the server's HTTP endpoints for Retrofit, with paths resolved against the base URL of
 * whichever Retrofit instance creates the interface. Reads use GET and return lists or single
 * entities. Order changes, printing, locking and splitting go through POST or DELETE and mostly
 * answer with a Boolean.
 */
package pl.zennero.general.webService;

import java.util.List;

import pl.zennero.general.config.BaseUser;
import pl.zennero.general.items.CommentsSynchro;
import pl.zennero.general.items.FiscalResponse;
import pl.zennero.general.items.Order;
import pl.zennero.general.items.OrderSplitRequest;
import pl.zennero.general.items.Product;
import pl.zennero.general.items.ProductAddonRelation;
import pl.zennero.general.items.ProductCode;
import pl.zennero.general.items.ProductGroup;
import pl.zennero.general.items.ProductIngredientGroupRelation;
import pl.zennero.general.items.ProductIngredientRelation;
import pl.zennero.general.items.Room;
import pl.zennero.general.items.Table;
import pl.zennero.general.items.UserPermission;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FisPosApi {

    /**
     * ConnectionChecker calls this as a reachability probe; only the response status is used and
     * the body is ignored.
     */
    @GET("info")
    Call<Void> getInfo();

    @POST("users/login")
    @Headers({"Content-Type: application/json"})
    Call<BaseUser> logIn(@Body BaseUser user);

    @GET("stoliki")
    Call<List<Table>> getTables();

    @GET("rachunki/naglowki")
    Call<List<Order>> getOrderHeaders();

    /**
     * The number goes into the query string as the numer parameter of rachunki/szczegoly.
     */
    @GET("rachunki/szczegoly")
    Call<Order> getOrder(@Query("numer") String number);

    @GET("users")
    Call <List<BaseUser>> getUsers();

    @GET("grupy")
    Call <List<ProductGroup>> getGroups();

    @GET("podgrupy")
    Call <List<ProductGroup>> getSubGroups();

    @POST("rachunki")
    Call <Boolean> postOrder(@Body Order order);

    @POST("rachunki/anuluj")
    Call <Boolean> postOrderForCancel(@Body Order order);

    @Headers({"Content-Type: application/json"})
    @POST("rachunki/paragon")
    Call<Boolean> postOrderReceipt(@Body Order order);

    @Headers({"Content-Type: application/json"})
    @POST("rachunki/drukuj")
    Call<FiscalResponse> postOrderToPrint(@Body Order order);

    @Headers({"Content-Type: application/json"})
    @POST("rachunki/podziel")
    Call <Boolean> splitOrder(@Body OrderSplitRequest orderSplitRequest);

    /**
     * Form-encoded, so the text is sent as the tekst field of a form body rather than as JSON.
     */
    @FormUrlEncoded
    @POST("rachunki/wiadomosc")
    Call<Boolean> printMessage(@Field("tekst") String message);

    /**
     * Both values travel as form fields, and lock is sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("rachunki/lock")
    Call<Boolean> lockOrder(@Field("numer") String numer, @Field ("lock") boolean lock);

    @GET("szklanki")
    Call <List<Product>> getGlasses();

    @GET("komentarze")
    @Headers({"Content-Type: application/json"})
    Call<CommentsSynchro> getCommentsSynchro();

    /**
     * Uses the same rachunki path as postOrder but a different HTTP method, with the order number
     * in the query.
     */
    @DELETE("rachunki")
    Call<Boolean> removeOrder(@Query("numer") String number);

    @GET("kody")
    Call <List<ProductCode>> getProductsCodes();

    @GET("towary")
    Call <List<Product>> getProducts();

    @GET("skladniki")
    Call <List<ProductIngredientRelation>> getIngredients();

    @GET("dodatki")
    Call <List<ProductAddonRelation>> getAddons();

    @GET("skladniki/grupy")
    Call <List<ProductIngredientGroupRelation>> getIngredientsGroups();

    @GET("sale")
    Call <List<Room>> getRooms();

    /**
     * Although it fetches data, this is a POST with the list of user ids as the JSON body; the
     * reply is a list of permission rows.
     */
    @Headers({"Content-Type: application/json"})
    @POST("uprawnienia")
    Call<List<UserPermission>> getPermissions(@Body List<Integer> users);

    /**
     * Shares the towary path with the GET overload, but uses POST and sends a group id as the JSON
     * body instead of taking no arguments.
     */
    @Headers({"Content-Type: application/json"})
    @POST("towary")
    Call <List<Product>> getProducts(@Body long groupId);

    @Headers({"Content-Type: application/json"})
    @POST("grupy_tow")
    Call <List<ProductGroup>> getProductsGroups(@Body long shopId);

}
