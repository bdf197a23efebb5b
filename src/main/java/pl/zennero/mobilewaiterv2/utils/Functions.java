/*
 * Rounds half-up through the locale's currency format, and derives a net amount from a gross one
 * at a percent rate.
 */
package pl.zennero.mobilewaiterv2.utils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParseException;

public class Functions {
		
	public static double nettoZBrutto(double b, double p, int prec) {
		// For example, b=123 and p=23 give 123/1.23=100.
		return zaokr(b/(1+(0.01*p)), prec);
	}
	
	public static double zaokr(double o, int digit) {
		NumberFormat numForm = NumberFormat.getCurrencyInstance();
		numForm.setRoundingMode(RoundingMode.HALF_UP);
		numForm.setMaximumFractionDigits(digit);
		// small offset a few places past the rounding digit
		String dig = "0.";
		for(int i = 0; i < digit+3; i++) {
			dig+="0";
		}
		// For digit=2 this adds 0.000001, lifting values like 1.005 that sit just under the
		// halfway point in binary.
		o += Double.parseDouble(dig+"1");
		double pm = 0;
		try {
			pm = numForm.parse(numForm.format(o)).doubleValue();
		} catch (ParseException e) {
		}
		return pm;
	}
}
