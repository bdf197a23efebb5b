/*
 * Settings screen backed by GeneralOptionPresenter. On each start it attaches the presenter, fills
 * every field from the presenter's saved values and asks the presenter to check the login. The
 * presenter can then hide the license, sync or program sections through the hide methods. Each
 * confirm button plays a click animation and runs its save through the presenter in a Runnable.
 * Each save reports success with a snackbar. The web service save first checks that both fields
 * are filled.
 */
package pl.zennero.mobilewaiterv2.screens.option.generalOption;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import pl.zennero.animator.ScaleAnimations;
import pl.zennero.messenger.messages.Messenger;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;

/**
 * General settings: the web service address, the program options and the sections the presenter
 * leaves visible.
 */
public class GeneralOptionFragment extends Fragment {

    @Inject
    GeneralOptionPresenter presenter;
    @Inject
    Messenger messenger;

    Unbinder unbinder;
    @BindView(R.id.ipConfigEditText)
    EditText ipConfigEditText;
    @BindView(R.id.webServiceEditText)
    EditText webServiceEditText;
    @BindView(R.id.confirm_webservice_button)
    Button confirmWebserviceButton;
    @BindView(R.id.ipConfigInputLayout)
    TextInputLayout ipConfigInputLayout;
    @BindView(R.id.webServiceInputLayout)
    TextInputLayout webServiceInputLayout;
    @BindView(R.id.synchroSeekBar)
    AppCompatSeekBar synchroSeekBar;
    @BindView(R.id.frequencyTextView)
    TextView frequencyTextView;
    @BindView(R.id.confirmFrequencyButton)
    Button confirmFrequencyButton;
    @BindView(R.id.synchroText)
    TextView synchroText;
    @BindView(R.id.confirm_license_button)
    Button confirmLicenseButton;
    @BindView(R.id.licenseSettingsLayout)
    LinearLayout licenseSettingsLayout;
    @BindView(R.id.licenseConfigEditText)
    EditText licenseConfigEditText;
    @BindView(R.id.peopleNumberCheck)
    CheckBox peopleNumberCheck;
    @BindView(R.id.confirmProgramOptions)
    Button confirmProgramOptions;
    @BindView(R.id.programOptionsTextView)
    TextView programOptionsTextView;
    @BindView(R.id.fiscalizationCheck)
    CheckBox fiscalizationCheck;
    @BindView(R.id.tablesVisibleCheck)
    CheckBox tablesVisibleCheck;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs before the views are bound, so presenter and messenger exist when onStart
        // and the click handlers use them.
        App.component.inject(this);
        View view = inflater.inflate(R.layout.fragment_general_option, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is attached before any getter is called, and before checkIfLogged, which
        // may call back into the hide methods.
        presenter.onAttach(this);
        // Fields are refilled on every start, so edits that were never confirmed are replaced by
        // the saved values when the screen comes back.
        ipConfigEditText.setText(presenter.getIP());
        webServiceEditText.setText(presenter.getPath());
        // The seek bar position is the saved sync time; the confirm handler saves getProgress()
        // back in the same units.
        synchroSeekBar.setProgress(presenter.getCurrentSynchroTime());
        peopleNumberCheck.setChecked(presenter.getPeopleNumberQuestion());
        fiscalizationCheck.setChecked(presenter.getFiscalization());
        tablesVisibleCheck.setChecked(presenter.getTablesVisible());
        // Called last, after the fields are filled, so any section the presenter hides has already
        // received its values.
        presenter.checkIfLogged();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One handler for four buttons; the view id chooses which settings group is saved.
     */
    @OnClick({R.id.confirm_webservice_button, R.id.confirmFrequencyButton, R.id.confirm_license_button, R.id.confirmProgramOptions})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_webservice_button:
                // The save runs in the Runnable handed to the click animation rather than directly
                // in this handler.
                ScaleAnimations.click(confirmWebserviceButton, 300L, new Runnable() {
                    @Override
                    public void run() {
                        saveWebservice();
                    }
                });
                break;
            case R.id.confirmFrequencyButton:
                ScaleAnimations.click(confirmFrequencyButton, 300L, new Runnable() {
                    @Override
                    public void run() {
                        // The new frequency is saved before startService, so the service is
                        // started with the updated time.
                        presenter.saveCurrentSynchroTime(synchroSeekBar.getProgress());
                        presenter.startService();
                        messenger.showSnackbar(getString(R.string.saved));
                    }
                });
                break;
            case R.id.confirm_license_button:
                ScaleAnimations.click(confirmLicenseButton, 300L, new Runnable() {
                    @Override
                    public void run() {
                        // The license text is passed as typed, without trimming or an emptiness
                        // check, unlike the address fields.
                        presenter.saveLicense(licenseConfigEditText.getText().toString());
                        messenger.showSnackbar(getString(R.string.saved));
                    }
                });
                break;
            case R.id.confirmProgramOptions:
                ScaleAnimations.click(confirmProgramOptions, 300L, new Runnable() {
                    @Override
                    public void run() {
                        // All three check boxes are saved together, so a single confirm stores the
                        // current state of each.
                        presenter.savePeopleNumberQuestion(peopleNumberCheck.isChecked());
                        presenter.saveFiscalization(fiscalizationCheck.isChecked());
                        presenter.saveTablesVisible(tablesVisibleCheck.isChecked());
                        messenger.showSnackbar(getString(R.string.saved));
                    }
                });
                break;
        }
    }

    /**
     * Both fields must be filled; an empty one shows an error and nothing is saved.
     */
    private void saveWebservice() {
        // Both values are trimmed, so a field holding only spaces counts as empty.
        String ip = ipConfigEditText.getText().toString().trim();
        String path = webServiceEditText.getText().toString().trim();
        // Each error is set or cleared on its own; a field filled on a retry loses its old error
        // even if the other field is still empty.
        ipConfigInputLayout.setError(TextUtils.isEmpty(ip) ? getString(R.string.field_required) : null);
        webServiceInputLayout.setError(TextUtils.isEmpty(path) ? getString(R.string.field_required) : null);
        // The IP and path are saved only as a pair, so a half-filled form changes neither stored
        // value.
        if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(path)) {
            presenter.saveNewIp(ip);
            presenter.saveNewPath(path);
            messenger.showSnackbar(getString(R.string.saved));
        }
    }

    /**
     * Called by the presenter; GONE also frees the section's space in the layout.
     */
    public void hideLicenseOptions() {
        licenseSettingsLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the sync label, seek bar, frequency text and confirm button together, so no part of
     * the sync section is left on screen.
     */
    public void hideSynchroOptions() {
        synchroText.setVisibility(View.GONE);
        synchroSeekBar.setVisibility(View.GONE);
        frequencyTextView.setVisibility(View.GONE);
        confirmFrequencyButton.setVisibility(View.GONE);
    }

    /**
     * Hides the header, all three check boxes and their confirm button together.
     */
    public void hideProgramOptions() {
        programOptionsTextView.setVisibility(View.GONE);
        peopleNumberCheck.setVisibility(View.GONE);
        fiscalizationCheck.setVisibility(View.GONE);
        tablesVisibleCheck.setVisibility(View.GONE);
        confirmProgramOptions.setVisibility(View.GONE);
    }
}
