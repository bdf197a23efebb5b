package pl.zennero.mobilewaiterv2.dependencyInjection;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.squareup.otto.Bus;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import pl.zennero.mobilewaiterv2.App;

/**
 * Provides the application-wide objects. SharedPreferences is the default file, the same one App
 * and the option states read directly.
 */
@Module
public class AppModule {

    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    @Provides
    @Singleton
    Bus provideBus() {
        return new Bus();
    }

    @Provides
    SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Provides
    Context provideContext() {
        return app;
    }
}
