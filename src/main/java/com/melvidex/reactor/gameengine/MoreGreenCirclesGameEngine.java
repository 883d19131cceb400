/*
 * Fills the play area with a RandomCircles object and deals a new set every 1000 time units while
 * the game runs, restarting both timers for the same span. Whether the answer is correct comes
 * from RandomCircles comparing its green and pink counts.
 */
package com.melvidex.reactor.gameengine;

import com.melvidex.reactor.gameobject.RandomCircles;

public class MoreGreenCirclesGameEngine extends BaseGameEngine { 
	
	RandomCircles mRandomCirclesObject;
	
	final long TIMER_DURATION_FOR_ONE_COMBINATION = 1000;
	long totalTimePassed = 0;
	
	public MoreGreenCirclesGameEngine(){
	
	}
	
	public static MoreGreenCirclesGameEngine createInstance(){
		MoreGreenCirclesGameEngine e = new MoreGreenCirclesGameEngine();
		e.initialize();
		return e;
	}
	
	@Override
	public void initialize() {
		super.initialize();
		
		mRandomCirclesObject = new RandomCircles(mPlayArea.left + mPlayArea.width()/2, mPlayArea.top + mPlayArea.height()/2, mPlayArea.width(), mPlayArea.height());
		mRandomCirclesObject.initCircles(true);
		mObjects.add(mRandomCirclesObject);
	}
	
	@Override
	public void update(long timeDifference) {
		super.update(timeDifference);
		
		if(!isRunning())
			return;
		
		totalTimePassed += timeDifference;
		
		// With 16-unit frames a new set appears after 63 frames (1008 > 1000); the extra 8 units
		// are dropped when the counter is zeroed.
		if(totalTimePassed > TIMER_DURATION_FOR_ONE_COMBINATION){
			mRandomCirclesObject.initCircles(false);
			totalTimePassed = 0;
			resetTimers();
		}
	}

	@Override
	public void onGameStarted(){
		resetTimers();	
	}
	
	/**
	 * Timers last exactly one set's duration, so they run out as the circles change.
	 */
	public void resetTimers(){
		mBottomTimer.setIsEnabled(true);
		mTopTimer.setIsEnabled(true);
		mBottomTimer.mTimeFrom0To100 = (int) TIMER_DURATION_FOR_ONE_COMBINATION;
		mTopTimer.mTimeFrom0To100 = (int) TIMER_DURATION_FOR_ONE_COMBINATION;
		mBottomTimer.reset();
		mTopTimer.reset();
	}
	

	
	@Override
	public boolean isGameStateCorrect() {
		return mRandomCirclesObject.isMoreGreenThanPinkCircles();
	}

	@Override
	public String getButtonText(boolean bottomPlayer) {
		return "Tap when there are more green circles than pink ones";
	}
	
}
