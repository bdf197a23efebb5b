package pl.zennero.androidwidgets.BlurView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import eightbitlab.com.blurview.BlurAlgorithm;

/**
 * Frame whose background is a blurred picture of the root view behind it. It is set up with
 * setupWith(root) and draws the blur only while blur is enabled.
 */
public class BlurView extends FrameLayout {

    /**
     * The root is drawn at this fraction of its size before blurring, which keeps the blur cheap.
     */
    private static final float SCALE = 0.25f;

    private ViewGroup rootView;
    private Drawable windowBackground;
    private BlurAlgorithm blurAlgorithm;
    private float blurRadius = 8f;
    private boolean blurEnabled;
    private boolean drawingRoot;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ControllerSettings setupWith(ViewGroup rootView) {
        this.rootView = rootView;
        setWillNotDraw(false);
        return new ControllerSettings();
    }

    public void setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // The root holds this view, so drawing the root below comes back here; that pass is
        // skipped.
        if (drawingRoot) {
            return;
        }
        if (blurEnabled && rootView != null && blurAlgorithm != null && getWidth() > 0 && getHeight() > 0) {
            canvas.save();
            canvas.scale(1 / SCALE, 1 / SCALE);
            canvas.drawBitmap(blurredRoot(), -getLeft() * SCALE, -getTop() * SCALE, null);
            canvas.restore();
        }
        super.draw(canvas);
    }

    private Bitmap blurredRoot() {
        int width = Math.max(1, (int) (rootView.getWidth() * SCALE));
        int height = Math.max(1, (int) (rootView.getHeight() * SCALE));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas rootCanvas = new Canvas(bitmap);
        rootCanvas.scale(SCALE, SCALE);
        if (windowBackground != null) {
            windowBackground.setBounds(0, 0, rootView.getWidth(), rootView.getHeight());
            windowBackground.draw(rootCanvas);
        }
        drawingRoot = true;
        try {
            rootView.draw(rootCanvas);
        } finally {
            drawingRoot = false;
        }
        return blurAlgorithm.blur(bitmap, blurRadius * SCALE);
    }

    /**
     * The chained settings of setupWith.
     */
    public class ControllerSettings {

        public ControllerSettings windowBackground(Drawable drawable) {
            windowBackground = drawable;
            return this;
        }

        public ControllerSettings blurAlgorithm(BlurAlgorithm algorithm) {
            blurAlgorithm = algorithm;
            return this;
        }

        public ControllerSettings blurRadius(float radius) {
            blurRadius = radius;
            invalidate();
            return this;
        }
    }
}
