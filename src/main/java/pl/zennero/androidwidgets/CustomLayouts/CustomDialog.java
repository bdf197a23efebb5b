/*
 * Wraps either an AlertDialog or a ProgressDialog behind one interface so callers can show, hide
 * and retitle it without knowing which kind it holds. Every method checks the alert dialog first
 * and falls back to the progress dialog, so at least one of them must be set. On show the window
 * is also dimmed and sized to a fraction of the screen width, using the stored width fraction and
 * dim amount.
 */
package pl.zennero.androidwidgets.CustomLayouts;

import android.app.ProgressDialog;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

public class CustomDialog {

    /**
     * Fraction of the display width given to the dialog, e.g. 1080 px wide times 0.9 gives 972 px.
     */
    double widthPerc = 0.9;
    /**
     * How dark the content behind the dialog becomes, from 0 (no dimming) to 1 (fully dark).
     */
    float dimAmount = 0.5f;

    /**
     * Once this is non-null it wins over any progress dialog in every method.
     */
    public void setAlertDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    private AlertDialog alertDialog;

    private ProgressDialog progressDialog;

    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public void setWidthPerc(double widthPerc) {
        this.widthPerc = widthPerc;
    }

    public CustomDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public CustomDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public double getWidthPerc() {
        return widthPerc;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public AlertDialog getAlertDialog() {
        return alertDialog;
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * Edits the shown window's attributes in place and turns on dimming; it only runs from show,
     * so width or dim changes made later take effect at the next show.
     */
    private void decorate(){

        if(alertDialog!=null){
            WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
            lp.dimAmount = dimAmount;
            // The int cast truncates, so 1080 * 0.95 = 1026.0 becomes 1026 px.
            lp.width = (int) (alertDialog.getContext().getResources().getDisplayMetrics().widthPixels * widthPerc);
            alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }else {
            WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
            lp.dimAmount = dimAmount;
            lp.width = (int) (progressDialog.getContext().getResources().getDisplayMetrics().widthPixels * widthPerc);
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        }
    }

    public void cancel(){
        if(alertDialog!=null){
            alertDialog.cancel();
        }else {
            progressDialog.cancel();
        }
    }

    public void show(){
        if(alertDialog!=null){
            alertDialog.show();
        }else {
            progressDialog.show();
        }
        // Decoration follows show, so the window being adjusted is the one just displayed.
        decorate();
    }

    public void dismiss(){
        if(alertDialog!=null){
            alertDialog.dismiss();
        }else {
            progressDialog.dismiss();
        }
    }

    public void setTitle(String title){
        if(alertDialog!=null){
            alertDialog.setTitle(title);
        }else {
            progressDialog.setTitle(title);
        }
    }

    public void setMessage(String message){
        if(alertDialog!=null){
            alertDialog.setMessage(message);
        }else {
            progressDialog.setMessage(message);
        }
    }
}
