/*
 * Draws a circle of mRadius (default 10) at the box center in mColor during the shape pass; width
 * and height play no part in drawing.
 */
package com.melvidex.reactor.gameobject;

import com.melvidex.reactor.classes.MyShapeRenderer;

public class CircleGameObject extends BaseGameObject {
	float mRadius = 10;
	
	public CircleGameObject(int cx, int cy, int w, int h){
		super(cx, cy, w, h);
	}
	
	public void setRadius(float r){
		mRadius = r;
	}
	
	public float getRadius(){
		return mRadius;
	}
	
	@Override
	public void draw(MyShapeRenderer shapeRenderer) {
		shapeRenderer.setColor(mColor);
		shapeRenderer.circle(centerX, centerY, mRadius,100);		
	}
}
