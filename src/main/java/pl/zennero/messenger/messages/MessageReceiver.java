/*
 * Turns bus events posted through Messenger into UI on the owning screen: toasts, coloured
 * snackbars, a single progress dialog, new activities and fragment swaps. The owner constructs it,
 * then calls registerBus and unregisterBus around its visible lifecycle. The isRegistered flag
 * keeps repeated register or unregister calls from reaching the bus.
 */
package pl.zennero.messenger.messages;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import pl.zennero.androidwidgets.CustomLayouts.CustomDialog;
import pl.zennero.messenger.R;

public class MessageReceiver {

	private Bus bus;
	private Context context;
	private View view;
	/**
	 * At most one progress dialog exists at a time; null means none is showing.
	 */
	private CustomDialog dialog;
    private int snackbarColor;

    /**
     * Null when built with the four-argument constructor, in which case showFragment does nothing.
     */
    private FragmentManager fragmentManager;
    private int containerId;

	private boolean isRegistered;

	public MessageReceiver(final Context context, final View view, final Bus bus, final int snackbarColor) {
		this.context = context;
		this.view = view;
		this.bus = bus;
        this.snackbarColor = snackbarColor;
	}

    public MessageReceiver(final Context context, final View view, final Bus bus, final FragmentManager fragmentManager, final int containerId, final int snackbarColor) {
        this.context = context;
        this.view = view;
        this.bus = bus;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.snackbarColor = snackbarColor;
    }

	public void registerBus() {
		if (!isRegistered) {
			bus.register(this);
			isRegistered = true;
		}
	}

	public void unregisterBus() {
		if (isRegistered) {
			bus.unregister(this);
			isRegistered = false;
		}
	}

    @Subscribe
    public void showNewActivity(final Messenger.ShowNewActivityEvent event) {
        // Only the runtime class of the event's activity is used; a fresh instance of that class
        // is launched from context.
        Intent intent = new Intent(context, event.getActivity().getClass());
        context.startActivity(intent);
    }

	@Subscribe
	public void showToast(final Messenger.ShowToastEvent event) {
		Toast.makeText(context, event.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Subscribe
	public void showSnackbar(final Messenger.ShowSnackbarEvent event) {
		Snackbar snackbar = Snackbar.make(view, event.getMessage(), Snackbar.LENGTH_LONG);

        // snackbarColor is a colour resource id, resolved through the context before being applied
        // as the snackbar's background.
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, snackbarColor));

		snackbar.show();
	}

	@Subscribe
	public void openProgressDialog(final Messenger.OpenProgressDialogEvent event) {
        // An open request while a dialog is already showing is ignored, so the existing title and
        // message stay as they were.
        if (dialog == null) {
            ProgressDialog progressDialog = new ProgressDialog(context, R.style.StyledDialog);
            progressDialog.setMessage(event.getMessage());
            progressDialog.setTitle(event.getTitle());
            // Not cancelable, so the dialog is removed only by a CloseProgressDialogEvent.
            progressDialog.setCancelable(false);

            dialog = new CustomDialog(progressDialog);
            dialog.show();
        }
	}

	@Subscribe
	public void closeProgressDialog(final Messenger.CloseProgressDialogEvent event) {
		// Clearing dialog afterwards lets the next open request create a new one.
		if (dialog != null) {
			dialog.dismiss();
			dialog.cancel();
			dialog = null;
		}
	}

	@Subscribe
	public void updateProgressDialog(final Messenger.UpdateProgressDialogEvent event) {
		// Updates posted while no dialog is open are dropped.
		if (dialog != null) {
			dialog.setTitle(event.getTitle());
			dialog.setMessage(event.getMessage());
		}
	}

	@Subscribe
	public void updateProgressDialogMessage(final Messenger.UpdateProgressDialogMessageEvent event) {
		if (dialog != null) {
			dialog.setMessage(event.getMessage());
		}
	}

	@Subscribe
	public void showFragment(final Messenger.ShowFragmentEvent event) {
		if (fragmentManager != null) {
			// Both branches replace the container content with a fade; adding to the back stack
			// lets Back restore the previous fragment.
			if (event.isAddToStack()) {
				fragmentManager.beginTransaction()
						.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
						.replace(containerId, event.getFragment(), event.getTAG())
						.addToBackStack(null)
						.commit();
			} else {
				fragmentManager.beginTransaction()
						.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
						.replace(containerId, event.getFragment(), event.getTAG())
						.commit();
			}
		}
	}
}
