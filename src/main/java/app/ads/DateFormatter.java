package app.ads;

import com.google.common.base.Strings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormatter {

    /**
     * Formats the date with the supplied pattern in {@code Locale.US},
     * using the supplied time zone if one is given.
     *
     * @return the formatted date, or "error" if the {@code pattern} cannot be used
     */
    public static String format(Date date, String pattern, String timezone) {
        try {
            // can throw IllegalArgumentException if pattern is not correct
            final SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);

            // A null or empty zone keeps the device default.
            if (!Strings.isNullOrEmpty(timezone)) {
                sdf.setTimeZone(TimeZone.getTimeZone(timezone));
            }

            return sdf.format(date);
        } catch (IllegalArgumentException e) {
            Logger.error("AppTrace", "DateFormatter does not accept server format!" ,  e);
            return "error";
        }
    }
}
