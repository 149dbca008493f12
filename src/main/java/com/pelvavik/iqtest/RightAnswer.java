package com.pelvavik.iqtest;

/**
 * The answer box that solves a question; id is the stored answer index (box A is 0).
 */
public enum RightAnswer {
	A(0), B(1), C(2), D(3), E(4), F(5), G(6), H(7);

	public final int id;
	RightAnswer(int id) { this.id = id; }
}
