/*
 * Formats a millisecond timestamp with the given pattern through Utils.format.
 */
package org.hb.petition.util;

import java.util.Date;

/**
 * 日期工具
 */
public class DataUtils {
	public static String getCurrentStrDateBySpecifiedFormatType(String formatType, long time) {
		return Utils.format(new Date(time), formatType);
	}
}
