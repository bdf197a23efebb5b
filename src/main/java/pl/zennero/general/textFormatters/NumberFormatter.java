/*
 * Rounds a double HALF_UP with no grouping and the default locale's decimal separator. It shows at
 * least two decimals unless digits is lower, so 1.5 with digits 3 gives 1.50.
 */
package pl.zennero.general.textFormatters;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberFormatter {

    public static String formatDouble(double d, int digits){
        NumberFormat numForm = new DecimalFormat("#,##0.00");
        numForm.setRoundingMode(RoundingMode.HALF_UP);
        numForm.setGroupingUsed(false);
        numForm.setMaximumFractionDigits(digits);
        return numForm.format(d);
    }

}
