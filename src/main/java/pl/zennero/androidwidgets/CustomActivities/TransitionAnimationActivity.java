package pl.zennero.androidwidgets.CustomActivities;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity that fades between screens: every start, finish and back press runs the fade
 * transition.
 */
public class TransitionAnimationActivity extends AppCompatActivity {

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
