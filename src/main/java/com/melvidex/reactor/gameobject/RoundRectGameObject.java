/*
 * Draws a light gray filled rectangle with rounded corners at the object's edges and size. The
 * corner radius is 10 dip converted to pixels.
 */
package com.melvidex.reactor.gameobject;

import com.badlogic.gdx.graphics.Color;
import com.melvidex.reactor.classes.CommonFunctions;
import com.melvidex.reactor.classes.MyShapeRenderer;

/**
 * A gray rectangle with rounded corners, drawn as a filled shape.
 */
public class RoundRectGameObject extends BaseGameObject {
	/**
	 * This is computed once for each object, when the object is built.
	 */
	final float CORNER_RADIUS = CommonFunctions.getPixelsFromDip(10);

	public RoundRectGameObject(int cx, int cy, int w, int h){
		super(cx, cy, w, h);
		mColor = new Color(0.85f, 0.85f, 0.85f, 1);
	}

	@Override
	public void draw(MyShapeRenderer shapeRenderer) {
		shapeRenderer.setColor(mColor);
		shapeRenderer.roundedRect(getLeft(), getTop(), width, height, CORNER_RADIUS);
	}
}
