package pl.zennero.animator.colorUtils;

import android.graphics.Color;
import android.util.Log;

/**
 * Static helpers for mixing colors and choosing a text color that contrasts with a background.
 */
public class ColorChanger {

    /**
     * Provides a factor-based blend of two colors.
     *
     * @param from  First RGB color.
     * @param to    Second RGB color.
     * @param ratio Ratio between 0 and 1. Exclusively uses from if 0 and to if 1.
     * @return Blended RGB color as an integer.
     */
    public static int blendColors(int from, int to, float ratio) {
        // The two weights always sum to 1. For example, with ratio 0.25, a red of 200 in from and
        // 100 in to gives 200 × 0.75 + 100 × 0.25 = 175.
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(from) * inverseRatio) + (Color.red(to) * ratio);
        float g = (Color.green(from) * inverseRatio) + (Color.green(to) * ratio);
        float b = (Color.blue(from) * inverseRatio) + (Color.blue(to) * ratio);
        // Casting truncates, and the result is fully opaque, so the alpha of both inputs is
        // dropped. A ratio outside 0..1 can push channels outside 0..255.
        return Color.rgb((int) r, (int) g, (int) b);
    }

    public static boolean chooseWhite(int backgroundColor) {
        float R = Color.red(backgroundColor);
        float G = Color.green(backgroundColor);
        float B = Color.blue(backgroundColor);
        float A = Color.alpha(backgroundColor);
        // Alpha is scaled from 0..255 to 0..1.
        A /= 255;
        mergeColorPartWithAlpha(R, A);
        mergeColorPartWithAlpha(G, A);
        mergeColorPartWithAlpha(B, A);
        // Channels are scaled to 0..1 so the luminance weights below give L in 0..1.
        R /= 255;
        G /= 255;
        B /= 255;
        Log.d("APP", "R: " + R + " G: " + G + " B: " + B);
        // relative luminance, white text for dark backgrounds
        double L = 0.2126 * R + 0.7152 * G + 0.0722 * B;
        Log.d("APP", String.valueOf(L));
        // The weights are applied directly to the 0..1 channels. Black gives L = 0, which returns
        // true (white). Grey 128 gives about 0.502, which returns false.
        if (L > 0.179) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Scales a channel by the transparency, e.g. a channel of 200 with alpha 0.25 gives 150.
     */
    private static float mergeColorPartWithAlpha(float color, float alpha) {
        return (1 - alpha) * color;
    }
}
