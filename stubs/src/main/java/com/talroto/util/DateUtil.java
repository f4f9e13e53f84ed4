/* Stand-in for the talroto framework (com.talroto.util), written for JCDP from its callers. */
package com.talroto.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static Timestamp getDateTime() {
        return new Timestamp(System.currentTimeMillis());
    }

    public static String getDateTimeStr(String pattern) {
        return date2String(new Date(), pattern);
    }
}
