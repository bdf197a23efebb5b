/*
 * Holds the settings read by ActiveAndroid.initialize. A Builder collects the context and the
 * model classes. create takes a copy of the list, so later builder calls do not change a
 * Configuration already built. The database name and version are always the defaults.
 */
package welvaro.com.github.snappyandroid;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What ActiveAndroid.initialize needs: the context, the database name and version, and the model
 * classes whose tables it creates.
 */
public final class Configuration {

	public static final String DEFAULT_DB_NAME = "Application.db";
	public static final int DEFAULT_DB_VERSION = 1;

	private final Context context;
	private final List<Class<? extends Model>> modelClasses;

	private Configuration(Context context, List<Class<? extends Model>> modelClasses) {
		this.context = context;
		this.modelClasses = modelClasses;
	}

	public Context getContext() {
		return context;
	}

	public String getDatabaseName() {
		return DEFAULT_DB_NAME;
	}

	public int getDatabaseVersion() {
		return DEFAULT_DB_VERSION;
	}

	public List<Class<? extends Model>> getModelClasses() {
		return modelClasses;
	}

	public static final class Builder {
		private final Context context;
		private final List<Class<? extends Model>> modelClasses = new ArrayList<>();

		public Builder(Context context) {
			// The application context is kept when there is one, so a passed activity is not held
			// for as long as the database lives.
			this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}

		@SafeVarargs
		public final Builder addModelClasses(Class<? extends Model>... modelClasses) {
			// Duplicates are kept: each class appears as often as it is added.
			this.modelClasses.addAll(Arrays.asList(modelClasses));
			return this;
		}

		public Configuration create() {
			return new Configuration(context, new ArrayList<>(modelClasses));
		}
	}
}
