/*
 * Regex checks on whole strings through matches(). The ID check tests only length and digits, not
 * a checksum, and an email needs a dotted domain, so a@b fails.
 */
package org.hb.petition.util;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class Validator {
	/** 15位或18位身份证号，18位的末位可为X */
	private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isIDCard(String idCard) {
		return ID_CARD.matcher(idCard).matches();
	}

	public static boolean isEmail(String email) {
		return EMAIL.matcher(email).matches();
	}
}
