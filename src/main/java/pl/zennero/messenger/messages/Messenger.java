/*
 * Singleton facade that callers use to request UI feedback without holding a screen. Each method
 * wraps its arguments in one of the nested event classes and posts it on the shared Otto bus.
 * Whichever MessageReceiver is registered at that moment handles the event; if none is registered,
 * the post reaches no handler.
 */
package pl.zennero.messenger.messages;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Messenger {

	Bus bus;
	ProgressDialog progressDialog;

	@Inject
	public Messenger(final Bus bus) {
		this.bus = bus;
	}

	public void showToast(final String message) {
		bus.post(new ShowToastEvent(message));
	}

	public void showSnackbar(final String message) {
		bus.post(new ShowSnackbarEvent(message));
	}

	/**
	 * The title-only form posts an empty message, so the dialog shows the title with a blank
	 * message.
	 */
	public void openProgressDialog(final String title) {
		bus.post(new OpenProgressDialogEvent(title, ""));
	}

	public void openProgressDialog(final String title, final String message) {
		bus.post(new OpenProgressDialogEvent(title, message));
	}

	/**
	 * This overload also replaces the message with an empty string, whereas
	 * updateProgressDialogMessage changes only the message.
	 */
	public void updateProgressDialog(final String title) {
		bus.post(new UpdateProgressDialogEvent(title, ""));
	}

	public void updateProgressDialog(final String title, final String message) {
		bus.post(new UpdateProgressDialogEvent(title, message));
	}

	public void updateProgressDialogMessage(final String message) {
		bus.post(new UpdateProgressDialogMessageEvent(message));
	}

	public void closeProgressDialog() {
		bus.post(new CloseProgressDialogEvent());
	}

	/**
	 * fragment must not be null because its class name is read here; the tag is the simple class
	 * name, so two fragments of one class share a tag.
	 */
	public void showFragment(final Fragment fragment, final boolean addToBackStack) {
        ShowFragmentEvent event = new ShowFragmentEvent(fragment, fragment.getClass().getSimpleName());
		// Overrides the constructor's default of true.
		event.setAddToStack(addToBackStack);
		bus.post(event);
	}

	/**
	 * Static logging helper that works without the bus.
	 */
	public static void print(final String message) {
		Log.d("APP", message);
	}

	/**
	 * Posts an empty NotificationEvent, which carries no data.
	 */
	public void createNotification() {
		bus.post(new NotificationEvent());
	}

	/**
	 * A non-static inner class, so constructing one requires a Messenger instance; the methods
	 * above supply it.
	 */
	public class UpdateProgressDialogEvent {
		private final String title;
		private final String message;

		public String getTitle() {
			return title;
		}

		public String getMessage() {
			return message;
		}

		public UpdateProgressDialogEvent(final String title, final String message) {
			this.title = title;
			this.message = message;
		}
	}

	public class ShowSnackbarEvent {
		private final String message;

		public String getMessage() {
			return message;
		}

		public ShowSnackbarEvent(final String message) {
			this.message = message;
		}
	}

	public class ShowToastEvent {
		private final String message;

		public String getMessage() {
			return message;
		}

		public ShowToastEvent(final String message) {
			this.message = message;
		}
	}

	public class OpenProgressDialogEvent {
		private final String title;
		private final String message;

		public String getTitle() {
			return title;
		}

		public String getMessage() {
			return message;
		}

		public OpenProgressDialogEvent(final String title, final String message) {
			this.title = title;
			this.message = message;
		}
	}

	public class CloseProgressDialogEvent {
	}

	public class UpdateProgressDialogMessageEvent {
		private final String message;

		public String getMessage() {
			return message;
		}

		public UpdateProgressDialogMessageEvent(final String message) {
			this.message = message;
		}
	}

	public class NotificationEvent {
	}

	/**
	 * Static, unlike the events above, so it can be built without a Messenger; MessageReceiver
	 * reads only the class of the held activity.
	 */
	public static class ShowNewActivityEvent {

        AppCompatActivity activity;

        public void setActivity(AppCompatActivity activity) {
            this.activity = activity;
        }

        public AppCompatActivity getActivity() {
            return activity;
        }

        public ShowNewActivityEvent(final AppCompatActivity activity) {
			this.activity = activity;
		}
	}

	/**
	 * addToStack defaults to true in the constructor; MessageReceiver uses TAG as the transaction
	 * tag and takes containerId from its own state.
	 */
	public static class ShowFragmentEvent {
		Fragment fragment;
		String TAG;
		boolean addToStack;

		public void setAddToStack(final boolean addToStack) {
			this.addToStack = addToStack;
		}

		public void setFragment(final Fragment fragment) {
			this.fragment = fragment;
		}

		public void setTAG(final String TAG) {
			this.TAG = TAG;
		}

		public Fragment getFragment() {
			return fragment;
		}

		public String getTAG() {
			return TAG;
		}

		public boolean isAddToStack() {
			return addToStack;
		}

		public ShowFragmentEvent(final Fragment fragment, final String TAG) {
			this.fragment = fragment;
			this.TAG = TAG;
			addToStack = true;
		}
	}
}
