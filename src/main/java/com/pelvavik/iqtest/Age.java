/*
 * Age brackets, each carrying a stable integer id.
 */
package com.pelvavik.iqtest;

public enum Age {
	  less13(0), age13_16(1), age17_23(2), age24_35(3), age36_60(4), more60(5);

	  public final int id;
	  Age(int id) { this.id = id; }

	  /**
	   * Ids match declaration order, so id must be 0 to 5; any other id throws
	   * ArrayIndexOutOfBoundsException.
	   */
	  public static Age getAge(int id) {
		  return Age.values()[id];
	  }
}
