/*
 * A pair of public, mutable float coordinates; the no-argument constructor leaves both at 0.
 */
package com.melvidex.reactor.Helper;

public class PointF {
	public float x, y;

	public PointF() {
	}

	public PointF(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
