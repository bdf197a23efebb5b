/*
 * Keeps one Retrofit-built FisPosApi in a static field, together with the base URL it was built
 * for. Each getApi call rebuilds the base URL from Webservice.ip and Webservice.path and builds a
 * fresh client only when that URL differs from the cached one. Callers should call getApi each
 * time instead of keeping the returned object.
 */
package pl.zennero.general.webService;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import pl.zennero.general.config.Webservice;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Gives the web service API at the address currently held in Webservice. The client is rebuilt
 * when that address changes, so a new address from the settings is used by the next call.
 */
public class ApiController {

    private static FisPosApi api;
    private static String apiBaseUrl;

    /**
     * Synchronized because api and apiBaseUrl are read and replaced as a pair; two threads could
     * otherwise build twice or pair one URL with the other's client.
     */
    public static synchronized FisPosApi getApi() {
        // Retrofit rejects a base URL whose path does not end in a slash, so Webservice.path must
        // end with one.
        final String baseUrl = "http://" + Webservice.ip + Webservice.path;
        // A first call or a changed ip or path builds a new client; an unchanged URL reuses the
        // cached one.
        if (api == null || !baseUrl.equals(apiBaseUrl)) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient client = new OkHttpClient()
                    .newBuilder()
                    .connectTimeout(7, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addNetworkInterceptor(loggingInterceptor)
                    .build();
            // The scalars converter is added before Gson, so String and primitive bodies are
            // handled as plain text and only other types go through Gson.
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(
                            new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                    .build()
                    .create(FisPosApi.class);
            apiBaseUrl = baseUrl;
        }
        return api;
    }
}
