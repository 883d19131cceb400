package com.melvidex.reactor.Helper;

/**
 * An integer rectangle given by its four edges, with y growing downwards.
 */
public class Rect {
	public int left, top, right, bottom;

	public void set(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public int width() {
		return right - left;
	}

	public int height() {
		return bottom - top;
	}
}
