/*
 * Sends a login request asynchronously and reports the outcome through two runnables. On a
 * successful HTTP response, the returned login, password, name, surname and id are copied into the
 * caller's user object before success runs. The caller then reads the result from that same
 * object.
 */
package pl.zennero.general.webService;

import android.content.SharedPreferences;

import javax.inject.Inject;

import pl.zennero.general.config.BaseUser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiConnector {

    private SharedPreferences sharedPreferences;

    @Inject
    public ApiConnector(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public void logIn(final BaseUser user, Runnable success, Runnable failure) {
        Call<BaseUser> userCall = ApiController.getApi().logIn(user);
        userCall.enqueue(new Callback<BaseUser>() {
            @Override
            public void onResponse(Call<BaseUser> call, Response<BaseUser> response) {
                // A non-2xx status and a transport error both end in failure, and neither passes
                // any detail on.
                if(response.isSuccessful()) {
                    user.setLogin(response.body().getLogin());
                    user.setPassword(response.body().getPassword());
                    user.setName(response.body().getName());
                    user.setSurname(response.body().getSurname());
                    user.setId(response.body().getId());
                    success.run();
                } else failure.run();
            }
            @Override
            public void onFailure(Call<BaseUser> call, Throwable t) {
                failure.run();
            }
        });
    }

}
