/*
 * Scatters random, non-overlapping circles inside the box and colors some of them green and the
 * rest pink for the shape pass. initCircles picks a target count and tries random positions and
 * radii through checkCircles. After placement it recolors by index, overwriting the random color
 * each Circle got in its constructor. isMoreGreenThanPinkCircles then reports whether green is a
 * strict majority.
 */
package com.melvidex.reactor.gameobject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.melvidex.reactor.Globals;
import com.melvidex.reactor.classes.CommonFunctions;
import com.melvidex.reactor.classes.MyShapeRenderer;

import java.util.ArrayList;

public class RandomCircles extends BaseGameObject {
	public RandomCircles(int cx, int cy, int w, int h){
		super(cx, cy, w, h);
	}
	
	public RandomCircles(int cx, int cy, int w, int h, Texture sprite, boolean flipVertically){
		super(cx, cy, w, h, sprite, flipVertically);
	}
	
	public class Circle {
		int mXPos, mYPos, mRadius;
		boolean mIsGreen = false;
		public Circle(int x, int y, int r){
			mXPos = x;
			mYPos = y;
			mRadius = r;
			mIsGreen = Globals.mRandom.nextBoolean();
		}
	}
	
	
	final Color GREEN_COLOR = new Color(0x8CC63FFF);
	final Color PINK_COLOR = new Color(0xEC008CFF);
	static final int MARGIN = (int) CommonFunctions.getPixelsFromDip(10);
	int mNumGreenCircles = 0;
	ArrayList<Circle> mCircles = new ArrayList<Circle>();
	public void initCircles(boolean isBonus){
		mCircles.clear();
		
		final int MIN_NUM_CIRCLES = 5;
		final int MAX_NUM_CIRCLES = 65;
		
		// nextInt(60) yields 0 to 59, so between 5 and 64 circles are targeted; 65 is never
		// reached.
		int numCircles = MIN_NUM_CIRCLES + Globals.mRandom.nextInt(MAX_NUM_CIRCLES - MIN_NUM_CIRCLES);
		final int MAX_RADIUS = width/14;
		final int MIN_RADIUS = (int) CommonFunctions.getPixelsFromDip(5);
		
		// Stops after 100000 attempts, so fewer circles than numCircles may be placed where they
		// cannot all fit. MAX_RADIUS must exceed MIN_RADIUS or nextInt throws.
		int maxCounter = 100000, counter=0;
		while( mCircles.size() < numCircles && ++counter <= maxCounter){
			// Candidates span the whole box, and those too close to an edge are rejected by
			// checkCircles.
			int x = Globals.mRandom.nextInt(width) + (centerX - width/2)  ;
			int y = Globals.mRandom.nextInt(height) + (centerY - height/2);
			int r = MIN_RADIUS + Globals.mRandom.nextInt(MAX_RADIUS - MIN_RADIUS);
			if( checkCircles(x,y,r)){
				Circle c = new Circle(x,y,r);
				mCircles.add(c);
			}
		}
		
		// Non-bonus rounds have a 20% chance of 50 to 69% green, otherwise 30 to 49%. For example,
		// 40 circles and a roll of 12 give (int)(0.62*40)=24 green. The else branch always leaves
		// green a minority, and bonus rounds always take it.
		if( Globals.mRandom.nextInt(100) < 20 && !isBonus ){
			mNumGreenCircles = (int)(( 50 +Globals.mRandom.nextInt(20))*0.01f * mCircles.size());
			Gdx.app.log("BI", "green="+mNumGreenCircles);
		}else{
			mNumGreenCircles = (int)(( 30 +Globals.mRandom.nextInt(20))*0.01f * mCircles.size());
			Gdx.app.log("BI", "pink="+mNumGreenCircles);
		}
		for(int i=0; i<mCircles.size(); i++){
			// The first mNumGreenCircles circles in placement order become green; since positions
			// are random, this scatters green across the box.
			mCircles.get(i).mIsGreen = i<mNumGreenCircles;
		}
	}

	public boolean checkCircles(int x, int y, int r){
		int left=this.centerX-this.width/2 , top=this.centerY-this.height/2;
		int right=this.centerX+this.width/2, bottom=this.centerY+this.height/2;
			
			// check out of bounds
			if( x < left + r + MARGIN){
				return false;
			}
			if( y < top + r + MARGIN){
				return false;
			}
			if( x > right - r - MARGIN){
				return false;
			}
			if( y > bottom - r - MARGIN){
				return false;
			}
			
			// check for circle intersection
			for( Circle c : mCircles ){
				// Circles must be at least MARGIN apart edge to edge; comparing squared distances
				// avoids a square root.
				if( Math.pow(x-c.mXPos,2) + Math.pow(y-c.mYPos,2) < Math.pow(r+c.mRadius+MARGIN,2)){
					return false;
				}
			}
		return true;
	}
	
	public void draw(MyShapeRenderer r){
		for( Circle c : mCircles ){
			r.setColor( (c.mIsGreen)?GREEN_COLOR:PINK_COLOR );
			r.circle(c.mXPos, c.mYPos, c.mRadius, 100);
		}
	}

	public boolean isMoreGreenThanPinkCircles() {
		// Strict majority, so a tie counts as not more green: 50% of 10 circles gives 5 versus 5
		// and returns false.
		return  mNumGreenCircles > (mCircles.size() - mNumGreenCircles);
	}

}
