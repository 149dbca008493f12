/*
 * Thin wrappers over java.lang.Math: Min and Abs take floats, Sqrt, Floor and Ceiling take
 * doubles, so Ceiling(2.1) gives 3.0.
 */
package com.pelvavik.engine;

public class Math {

	public static float Min(float a, float b) {
		return java.lang.Math.min(a, b);
	}

	public static float Abs(float value) {
		return java.lang.Math.abs(value);
	}

	public static double Sqrt(double value) {
		return java.lang.Math.sqrt(value);
	}

	public static double Floor(double value) {
		return java.lang.Math.floor(value);
	}

	public static double Ceiling(double value) {
		return java.lang.Math.ceil(value);
	}
}
