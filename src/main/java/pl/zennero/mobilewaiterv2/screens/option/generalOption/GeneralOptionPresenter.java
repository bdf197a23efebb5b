/*
 * Gives the general options tab access to stored settings. Its getters and savers pass the
 * SharedPreferences to static helpers on Webservice (IP and path) and Settings (people-number
 * question, fiscalization, tables visible). checkIfLogged hides option groups on the attached
 * fragment, which is held only between onAttach and onStop. The class is marked @Singleton, so
 * within a component honouring that scope one presenter and its fragment field are shared by every
 * fragment that gets it injected.
 */
package pl.zennero.mobilewaiterv2.screens.option.generalOption;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.zennero.androidwidgets.BaseInterfaces.FragmentPresenter;
import pl.zennero.general.config.Webservice;
import pl.zennero.general.dataControl.ApiDownloader;
import pl.zennero.messenger.messages.Messenger;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.items.Settings;

@Singleton
public class GeneralOptionPresenter implements FragmentPresenter {

    private GeneralOptionFragment fragment;
    private Bus bus;
    private SharedPreferences sharedPreferences;
    private ApiDownloader apiDownloader;
    private Messenger messenger;

    @Inject
    public GeneralOptionPresenter(Bus bus, SharedPreferences sharedPreferences, ApiDownloader apiDownloader, Messenger messenger) {
        this.bus = bus;
        this.sharedPreferences = sharedPreferences;
        this.apiDownloader = apiDownloader;
        this.messenger = messenger;
    }

    @Override
    public void onAttach(Fragment fragment) {
        // The cast assumes a GeneralOptionFragment; any other Fragment type throws
        // ClassCastException.
        this.fragment = (GeneralOptionFragment) fragment;
    }

    @Override
    public void onStop() {
        // Because the presenter may be shared, clearing here drops the reference to a stopped
        // fragment. onAttach must run again before checkIfLogged is called.
        fragment = null;
    }

    public String getIP() {
        return Webservice.getIpFromSharedPreferences(sharedPreferences);
    }

    public String getPath() {
        return Webservice.getPathFromSharedPreferences(sharedPreferences);
    }

    public boolean getPeopleNumberQuestion() {
        return Settings.getPeopleNumberQusetionFromSharedPreferences(sharedPreferences);
    }

    /**
     * The savers pass the value straight to the static helper with no checks here.
     */
    public void savePeopleNumberQuestion(boolean peopleNumberQuestion) {
         Settings.savePeopleNumberQuestionFromSharedPreferences(sharedPreferences, peopleNumberQuestion);
    }

    public void saveFiscalization(boolean fiscalization){
        Settings.saveFiscalizationSharedPreferences(sharedPreferences, fiscalization);
    }

    public boolean getFiscalization(){
        return Settings.getFiscalizationFromSharedPreferences(sharedPreferences);
    }

    public void saveTablesVisible(boolean tablesVisible){
        Settings.saveTablesVisibleSharedPreferences(sharedPreferences, tablesVisible);
    }

    public boolean getTablesVisible(){
        return Settings.getTablesVisibleFromSharedPreferences(sharedPreferences);
    }

    public void saveNewIp(String ip) {
        Webservice.saveIpInSharedPreferences(sharedPreferences, ip);
    }

    public void saveNewPath(String path) {
        Webservice.savePathInSharedPreferences(sharedPreferences, path);
    }

    public int getCurrentSynchroTime(){
        return 0;
    }

    public void saveCurrentSynchroTime(int time){
    }

    public void startService() {
    }

    public void checkIfLogged() {

        // The license and synchro groups are hidden on every call. Program options are hidden only
        // when App.currentUser is null.
        fragment.hideLicenseOptions();
        fragment.hideSynchroOptions();

        if (App.currentUser == null) fragment.hideProgramOptions();
    }

    public void saveLicense(String number) {
        if (number.equals("11111111")) sharedPreferences.edit().putBoolean("licenseAccepted", true).apply();
        else sharedPreferences.edit().putBoolean("licenseAccepted", false).apply();
    }

}
