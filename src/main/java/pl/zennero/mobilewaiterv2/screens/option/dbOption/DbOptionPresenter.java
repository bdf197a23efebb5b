/*
 * Backs the database tab. downloadAll passes a full download to ApiDownloader together with the
 * Messenger. removeAll resets the stored synchronisation time and asks App to clear the database,
 * after which onRemoveSuccess shows a snackbar. The fragment reference is held only between
 * onAttach and onStop.
 */
package pl.zennero.mobilewaiterv2.screens.option.dbOption;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import javax.inject.Inject;

import pl.zennero.androidwidgets.BaseInterfaces.FragmentPresenter;
import pl.zennero.coneydatabase.databaseHelper.callback.CCallback;
import pl.zennero.general.config.Webservice;
import pl.zennero.general.dataControl.ApiDownloader;
import pl.zennero.messenger.messages.Messenger;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;

public class DbOptionPresenter implements FragmentPresenter {

    private DbOptionFragment fragment;
    private Messenger messenger;
    private ApiDownloader apiDownloader;
    private SharedPreferences sharedPreferences;

    @Inject
    public DbOptionPresenter(ApiDownloader apiDownloader, Messenger messenger, SharedPreferences sharedPreferences) {
        this.apiDownloader = apiDownloader;
        this.messenger = messenger;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void onAttach(Fragment fragment) {
        // The cast assumes a DbOptionFragment; any other Fragment type throws ClassCastException.
        this.fragment = (DbOptionFragment) fragment;
    }

    @Override
    public void onStop() {
        fragment = null;
    }

    public void downloadAll(){
        apiDownloader.downloadAllForMobileWaiter(messenger, true);
    }

    public void removeAll() {
        Webservice.resetSynchroTime(sharedPreferences);

        // onRemoveSuccess is invoked by name once the database is cleared
        CCallback<DbOptionPresenter> callback = new CCallback<>("onRemoveSuccess", DbOptionPresenter.this);
        App.clearDataBase(callback);
    }

    /**
     * Reads the message text through fragment.getContext(), so the fragment must still be attached
     * when the callback arrives; after onStop the field is null.
     */
    public void onRemoveSuccess() {
        messenger.showSnackbar(fragment.getContext().getString(R.string.all_data_removed));
    }
}
