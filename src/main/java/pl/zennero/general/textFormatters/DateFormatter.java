/*
 * Converts date strings between a dash-separated form with a four-digit year, a dot-separated form
 * with a two-digit year and a day-first dot form. It also splits a Date into zero-padded day,
 * month and year strings. The methods index the split results directly, so input missing a
 * separator throws ArrayIndexOutOfBoundsException.
 */
package pl.zennero.general.textFormatters;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pl.zennero.messenger.messages.Messenger;

public class DateFormatter {

    public static String shortenYear(String date){
        //yyyy-MM-dd to yy.MM.dd
        String[] split = date.split("-");
        Messenger.print("Robię split po -" + split.length +" z " +date);
        String dateAsString;
                        // Only a leading 20 or 19 is dropped, leaving the last two digits of the
                        // year; a year in any other century keeps all four digits.
                        if (split[0].startsWith("20")) {
                            dateAsString = split[0].replaceFirst("20", "") + "." + split[1] + "." + split[2];
                        } else if (split[0].startsWith("19")) {
                            dateAsString = split[0].replaceFirst("19", "") + "." + split[1] + "." + split[2];
                        } else {
                            dateAsString = split[0] + "." + split[1] + "." + split[2];
                        }
        return dateAsString;
    }

    public static String alongYear(String date){
        String[] split = date.split("\\.");
        StringBuilder builder = new StringBuilder(date);
        // Two-digit years of 70 or more go into the 1900s and lower ones into the 2000s, so a
        // leading 85 becomes 1985 and 05 becomes 2005; the dots then become dashes.
        if(Integer.parseInt(split[0]) >= 70){
            builder.insert(0, "19");
        } else {
            builder.insert(0, "20");
        }
        return builder.toString().replaceAll("\\.", "-");
    }

    public static String dmyToYmd(String date){
        String[] split =  date.split("\\.");
        // Swaps the first and third fields and keeps the dots as separators.
        return split[2] + "." + split[1] + "." + split [0];
    }

    /**
     * The dd pattern gives a two-digit, zero-padded day, computed in the default time zone.
     */
    public static String getDay(Date pickedDate) {
        return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                .format(pickedDate)
                .split("\\.")[0];
    }

    public static String getMonth(Date pickedDate) {
        return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                .format(pickedDate)
                .split("\\.")[1];
    }

    public static String getYear(Date pickedDate) {
        return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                .format(pickedDate)
                .split("\\.")[2];
    }

    public static String createDate(int day, int month, int year) {
        // The month argument is zero-based, so 0 yields 01. Day and month are padded to two
        // digits, so day 5 and month 0 give 05.01 followed by the year.
        month = month + 1;
        String dayAsString, monthAsString;
        if (day < 10)
            dayAsString = "0" + String.valueOf(day);
        else
            dayAsString = String.valueOf(day);
        if (month < 10)
            monthAsString = "0" + String.valueOf(month);
        else
            monthAsString = String.valueOf(month);
        return  dayAsString + "." + monthAsString + "." + year;
    }
}
