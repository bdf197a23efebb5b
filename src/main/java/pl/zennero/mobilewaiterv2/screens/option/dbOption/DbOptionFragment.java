/*
 * Shows the database tab. onCreateView injects the presenter and binds the views, and onStart and
 * onStop attach and detach this fragment on the presenter. Each of the two buttons hands a
 * presenter call, clear all or download all, to a scale animation. The unbinder stored in
 * onCreateView is released in onDestroyView.
 */
package pl.zennero.mobilewaiterv2.screens.option.dbOption;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import javax.inject.Inject;

import pl.zennero.animator.ScaleAnimations;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;

public class DbOptionFragment extends Fragment {

    Unbinder unbinder;

    @Inject
    DbOptionPresenter presenter;
    @BindView(R.id.database_text_view)
    TextView databaseTextView;
    @BindView(R.id.download_all_button)
    Button downloadAllOptionButton;
    @BindView(R.id.clear_all_option_button)
    Button clearAllOptionButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The presenter is injected here, so it exists only once the view has been created, which
        // always precedes onStart.
        App.component.inject(this);

        View view = inflater.inflate(R.layout.fragment_db_option, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Assumes onCreateView ran and stored unbinder; after this the bound view fields are null.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching in onStart and detaching through presenter.onStop limits the presenter's
        // fragment reference to the started period.
        presenter.onAttach(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /**
     * One handler serves both buttons and branches on the clicked view's id.
     */
    @OnClick({R.id.clear_all_option_button, R.id.download_all_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_all_option_button:
                // The presenter call is wrapped in a Runnable and passed to ScaleAnimations.click
                // with a 300 ms duration rather than being made directly.
                ScaleAnimations.click(clearAllOptionButton, 300L, new Runnable() {
                    @Override
                    public void run() {
                        presenter.removeAll();
                    }
                });
                break;
            case R.id.download_all_button:
                ScaleAnimations.click(downloadAllOptionButton, 300L, new Runnable() {
                    @Override
                    public void run() {
                        presenter.downloadAll();
                    }
                });
                break;
        }
    }
}
