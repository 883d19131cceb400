/*
 * Moves an 80x80 sprite along a path of NUM_POINTS points, which Globals.mCommonFunctionsApi
 * builds once from the object's box. The shape pass outlines the box's ellipse in translucent
 * black. setPoints must run before update or draw(SpriteBatch), since both read mPoints and
 * mCircleX/Y. Each update advances a float counter by mSpeed points, wraps it at the end, and
 * copies that point into mCircleX/Y.
 */
package com.melvidex.reactor.gameobject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.melvidex.reactor.Globals;
import com.melvidex.reactor.Helper.FloatPoint;
import com.melvidex.reactor.classes.CommonFunctions;
import com.melvidex.reactor.classes.MyShapeRenderer;

public class PathWithCircleObject extends BaseGameObject {
	public static final int NUM_POINTS = 2000;
	public static final int MAX_SPEED = 15;
	/**
	 * Hides the inherited mSprite: this class's setSprite, dispose and draw use this field, while
	 * inherited methods such as setSprite(Texture, boolean) set the base one.
	 */
	Sprite mSprite;
	float counter = 0;
	float mSpeed = 1;
	FloatPoint mPoints[];
	
	public PathWithCircleObject(int cx, int cy, int w, int h){
		super(cx, cy, w, h);
	}
	
	public void setPoints(){
		mPoints = Globals.mCommonFunctionsApi.getPoints( 
				centerX-width/2, centerY-height/2, centerX+width/2, centerY+height/2, NUM_POINTS);
		
		// The float counter is truncated to an index, and the points array must be non-empty.
		FloatPoint p = mPoints[(int)counter];
		mCircleX = p.getX();
		mCircleY = p.getY();
	}
	
	float mCircleX, mCircleY;
	
	@Override
	public void draw(MyShapeRenderer r) {
		r.setColor(new Color(0.0f,0.0f,0.0f,0.3f));
		r.setAutoShapeType(true);
		r.set( ShapeRenderer.ShapeType.Line );
		// The line width is given in dips and converted to pixels.
		Gdx.gl20.glLineWidth( CommonFunctions.getPixelsFromDip(3.0f) );
		r.ellipse(centerX-width/2, centerY-height/2, width, height);
	}
	
	@Override
	public void update(long dt){
		counter += mSpeed;
		// At speed 15 with 2000 points, counter 1995 becomes 2010 and resets to 0, so any
		// overshoot is dropped rather than carried over.
		if( counter >= mPoints.length ){
			counter = 0;
		}		
		FloatPoint p = mPoints[(int)counter];
		mCircleX = p.getX();
		mCircleY = p.getY();
	}
	
	@Override
	public void draw(SpriteBatch sb){
		// The sprite is a fixed 80x80, centered on the current path point whatever the box size.
		sb.draw(mSprite, mCircleX - 40, mCircleY - 40, 80, 80);
	}

	public void setSpeed(float speed){
		mSpeed = speed;
		// Only the upper bound is enforced; a speed of zero stops the motion.
		if( mSpeed > MAX_SPEED ) {
			mSpeed = MAX_SPEED;
		}
	}

	public float getSpeed(){
		return mSpeed;
	}

	public void setSprite(Texture sprite) {
		mSprite = new Sprite(sprite);
		mSprite.flip(false, true);
	}

	public void dispose(){
		if( mSprite != null ){
			mSprite.getTexture().dispose();
		}
		mSprite = null;
	}
}
