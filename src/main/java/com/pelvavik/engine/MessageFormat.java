package com.pelvavik.engine;

public class MessageFormat {

	/**
	 * Puts args[i] in place of each {i}. A whole double is written without its ".0".
	 */
	public static String Format(String pattern, Object... args) {
		for (int i = 0; i < args.length; i++) {
			Object arg = args[i];
			if (arg instanceof Double && (Double) arg == java.lang.Math.rint((Double) arg)) {
				arg = ((Double) arg).longValue();
			}
			pattern = pattern.replace("{" + i + "}", String.valueOf(arg));
		}
		return pattern;
	}
}
