/*
 * A pair of float coordinates, set by the constructor and read through two getters.
 */
package com.melvidex.reactor.Helper;

public class FloatPoint {
	float mX, mY;

	public FloatPoint(float x, float y) {
		mX = x;
		mY = y;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}
}
