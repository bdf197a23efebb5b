/*
 * Full-screen camera scanner. Once it is resumed, the first decoded code is put in the result
 * intent under SCANNED_CODE and the activity finishes.
 */
package pl.zennero.mobilewaiterv2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Scans one bar or QR code with the camera and returns its text as the result, under
 * SCANNED_CODE.
 */
public class QrCodeScanner extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    public static final String SCANNED_CODE = "scannedCode";

    private ZXingScannerView scannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Asked only when not yet granted; request code 0 is not read anywhere in this class.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is set again before each camera start, because the scanner is restarted on
        // every resume.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here frees the camera whenever the activity leaves the foreground.
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        // The caller reads the text under SCANNED_CODE. Finishing right after means only one code
        // is returned.
        setResult(RESULT_OK, new Intent().putExtra(SCANNED_CODE, result.getText()));
        finish();
    }
}
