package pl.zennero.mobilewaiterv2.screens.summary.orderOptions;

/**
 * Interface representing an object that is notified of back button presses.
 */
public interface OnBackPressedListener {

	/**
	 * Called when the back button is pressed.
	 */
	boolean doBack();

}
