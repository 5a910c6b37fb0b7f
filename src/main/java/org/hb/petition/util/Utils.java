/*
 * Random codes, character counting and date helpers for the app; every random value comes from the
 * one static Random.
 */
package org.hb.petition.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.hb.petition.entity.SqlTime;

/**
 * 常用工具
 */
public class Utils {
	private static final Random RANDOM = new Random();
	private static final String NUMBERS = "0123456789";
	private static final String CHARS = NUMBERS + "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

	/**
	 * 算术验证码
	 * 
	 * @return [0] 显示给用户的题目，[1] 答案
	 */
	public static String[] buildValidateCode() {
		int a = RANDOM.nextInt(10);
		int b = RANDOM.nextInt(10);
		if (RANDOM.nextBoolean()) {
			return new String[] { a + " + " + b + " = ?", String.valueOf(a + b) };
		}
		// Subtraction puts the larger operand first, so the answer is never negative: a=3, b=7
		// gives "7 - 3 = ?" with answer "4". Addition answers range from 0 to 18.
		int max = Math.max(a, b), min = Math.min(a, b);
		return new String[] { max + " - " + min + " = ?", String.valueOf(max - min) };
	}

	/** 4位数字短信验证码 */
	public static String getRndCode() {
		return createRandom(true, 4);
	}

	/**
	 * 随机字符串
	 * 
	 * @param numberFlag 是否只含数字
	 * @param length 长度
	 */
	public static String createRandom(boolean numberFlag, int length) {
		String chars = numberFlag ? NUMBERS : CHARS;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			// Each position is drawn independently, so a code may repeat characters or start with
			// 0, e.g. "0427"; a length of 0 yields an empty string.
			sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
		}
		return sb.toString();
	}

	/** 字符数：汉字按两个字符计 */
	public static int getCharacterNum(String content) {
		// Adds the Chinese count to the length, so "ab汉字" gives 4 + 2 = 6.
		return content == null ? 0 : content.length() + getChineseNum(content);
	}

	/** 汉字个数 */
	public static int getChineseNum(String content) {
		int count = 0;
		if (content != null) {
			for (int i = 0; i < content.length(); i++) {
				char c = content.charAt(i);
				// Counts only the basic CJK range, U+4E00 to U+9FA5.
				if (c >= '\u4e00' && c <= '\u9fa5') {
					count++;
				}
			}
		}
		return count;
	}

	public static Date sqltime2date(SqlTime sqlTime) {
		return sqlTime == null ? null : new Date(sqlTime.getTime());
	}

	/** 格式化日期，date 为 null 时返回 null */
	public static String format(Date date, String pattern) {
		return date == null ? null : new SimpleDateFormat(pattern).format(date);
	}
}
