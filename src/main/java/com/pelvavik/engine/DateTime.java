/*
 * Holds a count of seconds since the Unix epoch. AddSeconds returns a new instance, and ToString
 * formats the value in UTC by converting it to milliseconds; e.g. 3600 with "HH:mm" gives "01:00".
 */
package com.pelvavik.engine;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateTime {
	
	long seconds = 0;

    public DateTime() {
    	this.seconds = 0;
    }

    public DateTime(long seconds) {
    	this.seconds = seconds;
    }

    public DateTime AddSeconds(int seconds) {
    	return new DateTime(this.seconds + seconds);
    }

    public String ToString(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    	return sdf.format(new Date(this.seconds * 1000L));
    }

}
