package pl.zennero.androidwidgets.size;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

public class ScreenSizeChecker {

    /**
     * This method will list dimension in toast and log
     * @param context context
     */
    public static void checkSize(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Width and height are pixels of the default display, shown as "width,height", e.g.
        // "1080,1920".
        Log.d("SizeChecker", width + "," + height);
        Toast.makeText(context,width+","+height, Toast.LENGTH_LONG).show();

    }

    /**
     * This will check density and give names to dpi
     * @param context context
     */
    public static void checkDensity(Context context){
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        // Only the four named buckets get a label and a log entry. Any other density appears as a
        // bare number in the toast only.
        switch (densityDpi){
            case DisplayMetrics.DENSITY_XHIGH:
                Log.d("SizeChecker", String.valueOf(densityDpi) + "XHDPI");
                Toast.makeText(context,String.valueOf(densityDpi) + "XHDPI",Toast.LENGTH_SHORT).show();
                break;
            case DisplayMetrics.DENSITY_HIGH:
                Log.d("SizeChecker", String.valueOf(densityDpi) + "HDPI");
                Toast.makeText(context,String.valueOf(densityDpi) + "HDPI",Toast.LENGTH_SHORT).show();
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                Log.d("SizeChecker", String.valueOf(densityDpi) + "MDPI");
                Toast.makeText(context,String.valueOf(densityDpi) + "MDPI",Toast.LENGTH_SHORT).show();
                break;
            case DisplayMetrics.DENSITY_LOW:
                Log.d("SizeChecker", String.valueOf(densityDpi) + "LDPI");
                Toast.makeText(context,String.valueOf(densityDpi) + "LDPI",Toast.LENGTH_SHORT).show();
                break;
            default:
        Toast.makeText(context,String.valueOf(densityDpi),Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * This simple check screen width and return in DP
     * @param config configuration
     * @return screen width in dp
     */
    public static int checkScreenWidth(Configuration config) {
        // This is the width currently available to the app in dp, not the physical screen width.
        return config.screenWidthDp;
    }

    /**
     * This simple method will check how many columns will fit in your screen size
     * @param configuration configuration
     * @param maxItemWidth item width in dp
     * @param marginWidth innerMargin x2 + leftMargin + rightMargin
     * @return number of columns
     */
    public static int getColumns(Configuration configuration, int maxItemWidth, int marginWidth){
        // Integer division rounds down. A 360 dp width with 150 dp items and 16 dp margins gives
        // 360 / 166 = 2 columns. A zero sum throws ArithmeticException.
        return checkScreenWidth(configuration)/(maxItemWidth+marginWidth);
    }


    // Width per column in dp, less 20, converted to px
    public static int getMaxItemWidthAsPx(Context context,int screenWidth,int columns){
        // Divides in dp and then subtracts 20 dp, e.g. 360 / 2 - 20 = 160 dp, which is 320 px at
        // density 2. A columns value of zero throws ArithmeticException.
        int maxItemWidth = screenWidth/columns - 20;

        return convDpToPx(context,maxItemWidth);
    }

    public static int convDpToPx(Context context,float dp){
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP ,dp, r.getDisplayMetrics());
        // The cast truncates: 7 dp at density 1.5 is 10.5 px and is returned as 10.
        return (int)px;
    }
}
