package com.pelvavik.iqtest;

/**
 * Eight cells of the 3x3 puzzle (the ninth is the one to fill), eight answers and the right one.
 */
public class Question {

	public QObject q1, q2, q3, q4, q5, q6, q7, q8;
	public QObject a1, a2, a3, a4, a5, a6, a7, a8;
	public RightAnswer rightAnswer;

	public Question(QObject q1, QObject q2, QObject q3, QObject q4, QObject q5, QObject q6, QObject q7, QObject q8,
			QObject a1, QObject a2, QObject a3, QObject a4, QObject a5, QObject a6, QObject a7, QObject a8,
			RightAnswer rightAnswer) {
		this.q1 = q1; this.q2 = q2; this.q3 = q3; this.q4 = q4;
		this.q5 = q5; this.q6 = q6; this.q7 = q7; this.q8 = q8;
		this.a1 = a1; this.a2 = a2; this.a3 = a3; this.a4 = a4;
		this.a5 = a5; this.a6 = a6; this.a7 = a7; this.a8 = a8;
		this.rightAnswer = rightAnswer;
	}
}
