/*
 * Counts a percentage down from 100 to 0 over mTimeFrom0To100 time units while mEnabled is set,
 * and draws a bar whose length follows it. mIsPaused only changes the color to PAUSE_COLOR; it
 * does not stop the countdown.
 */
package com.melvidex.reactor.gameobject;

import com.melvidex.reactor.classes.CommonFunctions;
import com.melvidex.reactor.classes.MyShapeRenderer;

public class TimerProgressBar extends BaseGameObject {
	public static final int PROGRESS_BAR_HEIGHT = (int) CommonFunctions.getPixelsFromDip(15);

	public static final int TOP_COLOR = 0xFCB040FF, BOTTOM_COLOR = 0x76CEF2FF, PAUSE_COLOR = 0xFF0000FF;
	public boolean mIsBottom;
	public float mPercentage = 100;
	public int mTimeFrom0To100 = 2000;
	public boolean mEnabled = false;
	public boolean mIsPaused = true;
	public boolean mVisible = true;
	public TimerProgressBar(int cx, int cy, int w, int h){
		super(cx, cy, w, h);
	}

	@Override
	public void update(long dt) {
		if( !mEnabled){
			return;
		}
		
		// With dt 16 and the default 2000, each update removes 0.8 points, so the bar empties
		// after 2000 units of dt; it stops at 0 until reset restores 100.
		mPercentage -= (float) (dt*100) / mTimeFrom0To100;
		
		if( mPercentage < 0){
			mPercentage = 0;
		}
	}
	
	public void draw(MyShapeRenderer shapeRenderer) {
		if( !mVisible ){
			return;
		}
		super.draw(shapeRenderer);

		// mColor is changed in place, so a Color passed through setColor is rewritten as well.
		mColor.set( (mIsPaused)?PAUSE_COLOR:(mIsBottom)?BOTTOM_COLOR:TOP_COLOR );
		shapeRenderer.setColor( mColor );
		if( mIsBottom ){
			shapeRenderer.rect(centerX-width/2, centerY-height/2, width*(mPercentage/100), height);
		}else{
			float w = width*(mPercentage/100);
			// The top bar's x is width - w, not an offset from centerX, so it ends at the right
			// edge only when the box starts at x = 0.
			shapeRenderer.rect(width-w, centerY-height/2, w, height);
		}
	}
	
	public void setIsEnabled(boolean b){
		mEnabled=b;
	}
	
	public void reset(){
		mPercentage = 100;
	}
	
	public void setIsVisible(boolean b) {
		mVisible = b;
	}
}
