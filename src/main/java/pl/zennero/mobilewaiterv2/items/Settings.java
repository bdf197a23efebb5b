/*
 * Keeps three app flags in static fields as an in-memory copy of values stored in
 * SharedPreferences, and reads the logged-in user back from the local database. load refreshes
 * every flag from preferences, and each save method writes the static copy first and then the
 * preference. Until load runs, the fields hold their static initial values, which are not always
 * the read defaults. For example, peopleNumberQuestion starts as true, but after load with no
 * stored key it becomes false.
 */
package pl.zennero.mobilewaiterv2.items;

import android.content.SharedPreferences;

import welvaro.com.github.snappyandroid.query.Select;

import pl.zennero.general.config.BaseUser;
import pl.zennero.general.config.Webservice;

public class Settings extends Webservice {

    /**
     * Preference keys shared by the matching get and save methods; a changed key string would
     * orphan values already stored under the old one.
     */
    public class Commands {

        public static final String PEOPLE_NUMBER_QUESTION = "peopleNumberQuestion";
        public static final String FISCALIZATION = "fiscalization";
        public static final String TABLES_VISIBLE = "tables_visible";

    }

    public static boolean peopleNumberQuestion = true;
    public static boolean fiscalization = false;
    public static boolean tablesVisible = true;

    /**
     * Runs the inherited loadFromSharedPreferences first, then overwrites the three static flags
     * from the same preferences object.
     */
    public static void load(SharedPreferences sharedPreferences) {
        loadFromSharedPreferences(sharedPreferences);

        peopleNumberQuestion = getPeopleNumberQusetionFromSharedPreferences(sharedPreferences);
        fiscalization = getFiscalizationFromSharedPreferences(sharedPreferences);
        tablesVisible = getTablesVisibleFromSharedPreferences(sharedPreferences);
    }

    public static boolean getPeopleNumberQusetionFromSharedPreferences(SharedPreferences sharedPreferences) {
        return sharedPreferences.getBoolean(Commands.PEOPLE_NUMBER_QUESTION, false);
    }

    /**
     * Updates the static copy at once and writes the preference with apply(), which persists
     * asynchronously, so code that reads the field sees the new value even before the disk write
     * ends.
     */
    public static void savePeopleNumberQuestionFromSharedPreferences(SharedPreferences sharedPreferences, boolean peopleNumberQuestion) {
        Settings.peopleNumberQuestion = peopleNumberQuestion;
        sharedPreferences.edit().putBoolean(Settings.Commands.PEOPLE_NUMBER_QUESTION, peopleNumberQuestion).apply();
    }

    public static boolean getFiscalizationFromSharedPreferences(SharedPreferences sharedPreferences) {
        return sharedPreferences.getBoolean(Commands.FISCALIZATION, false);
    }

    public static void saveFiscalizationSharedPreferences(SharedPreferences sharedPreferences, boolean fiscalization) {
        Settings.fiscalization = fiscalization;
        sharedPreferences.edit().putBoolean(Settings.Commands.FISCALIZATION, fiscalization).apply();
    }

    public static boolean getTablesVisibleFromSharedPreferences(SharedPreferences sharedPreferences) {
        // Defaults to true when nothing is stored, whereas the other two flags default to false.
        return sharedPreferences.getBoolean(Commands.TABLES_VISIBLE, true);
    }

    public static void saveTablesVisibleSharedPreferences(SharedPreferences sharedPreferences, boolean tablesVisible) {
        Settings.tablesVisible = tablesVisible;
        sharedPreferences.edit().putBoolean(Settings.Commands.TABLES_VISIBLE, tablesVisible).apply();
    }

    /**
     * Reads the stored login and password, using an empty string when a key is absent, and queries
     * BaseUser for a single row whose LOGIN and PASSWORD both match. The executeSingle result is
     * cast straight to BaseUser.
     */
    public static BaseUser getLoggedUser(SharedPreferences sharedPreferences) {
        String login = sharedPreferences.getString("userLogin", "");
        String pass = sharedPreferences.getString("userPassword", "");
        return (BaseUser) new Select().from(BaseUser.class).where().eq("LOGIN", login).and().eq("PASSWORD", pass).executeSingle();
    }
}
