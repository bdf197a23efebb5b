/*
 * Stand-in for the blur algorithm type of the BlurView library (com.eightbitlab:blurview), which no
 * reachable registry serves. Written from the app's calls: BlurView hands it a bitmap to blur.
 */
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public interface BlurAlgorithm {
    /**
     * Blurs the bitmap with the given radius in pixels and returns the result.
     */
    Bitmap blur(Bitmap bitmap, float blurRadius);
}
