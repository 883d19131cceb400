/*
 * Shows a green circle on the left and a pink one on the right whose radii always sum to
 * mScreenWidth/3.5, since update derives pink from green. Each update grows or shrinks green
 * toward mFinalRadius. Once green passes that target, setFinalRadius picks the next one. Early
 * targets keep green smaller, and after 3 to 12 changes any target is allowed. isGameStateCorrect
 * reports whether green is larger.
 */
package com.melvidex.reactor.gameengine;

import com.badlogic.gdx.graphics.Color;
import com.melvidex.reactor.gameobject.CircleGameObject;

public class LargerCircleGameEngine extends BaseGameEngine { 
	
	public final Color GREEN = new Color(0x8DC73FFF);
	public final Color PINK = new Color(0xED207BFF);
	
	public final float DISTANCE_FROM_EDGE = 3.5f;
	
	CircleGameObject mSmallCircle;
	CircleGameObject mBigCircle;
	
	float mFinalRadius;
	int mDirection;
	float mSpeed;
	
	int mNumRadiusChanges;
	int mNumChangesWhenSmallRadiusWillBeBigger;
	
	public LargerCircleGameEngine(){
		mDirection = 1;		// making small radius larger
		mSpeed = mRandom.nextFloat() * 2 + 2;	// some random speed between 2 and 4
		mNumRadiusChanges = 0;
		mNumChangesWhenSmallRadiusWillBeBigger = 0;
	}
	
	public static LargerCircleGameEngine createInstance(){
		LargerCircleGameEngine e = new LargerCircleGameEngine();
		e.initialize();
		return e;
	}
	
	@Override
	public void update(long timeDifference) {
		super.update(timeDifference);
		
		if(!isRunning())
			return;
		
		// The step is scaled to 16-unit frames; e.g. speed 3 and timeDifference 32 change the
		// radius by 6.
		mSmallCircle.setRadius(mSmallCircle.getRadius() + mDirection*mSpeed*(timeDifference/16f) );
		// E.g. screen width 700 gives a sum of 200, so green at 80 leaves pink at 120.
		mBigCircle.setRadius(mScreenWidth/DISTANCE_FROM_EDGE - mSmallCircle.getRadius() );
		
		if((mDirection == 1 && mSmallCircle.getRadius() > mFinalRadius) || (mDirection == -1 && mSmallCircle.getRadius() < mFinalRadius))
			setFinalRadius();
	}
	
	@Override
	public void initialize() {
		super.initialize();
		
		mSmallCircle = new CircleGameObject((int) (mScreenWidth/DISTANCE_FROM_EDGE), mScreenHeight/2, 500, 500);
		mSmallCircle.setColor(GREEN);
		// These starting radii hold only until the first update, which makes pink the total minus
		// green.
		mSmallCircle.setRadius(100);
		mObjects.add(mSmallCircle);
		
		mBigCircle = new CircleGameObject(mScreenWidth - (int) (mScreenWidth/DISTANCE_FROM_EDGE), mScreenHeight/2, 500, 500);
		mBigCircle.setColor(PINK);
		mBigCircle.setRadius(200);
		mObjects.add(mBigCircle);
		
		mNumChangesWhenSmallRadiusWillBeBigger = mRandom.nextInt(10) + 3;		// between 3 and 12
		
		setFinalRadius();
		
	}
	
	public void setFinalRadius(){
		
		boolean ready = false;
		
		while(!ready){
			
			// The target is uniform in [0, sum), and the direction follows from whether it lies
			// above or below green's radius.
			mFinalRadius = mScreenWidth/DISTANCE_FROM_EDGE * mRandom.nextFloat();
			mDirection = mFinalRadius > mSmallCircle.getRadius() ? 1 : -1;
			
			if(mNumChangesWhenSmallRadiusWillBeBigger <= mNumRadiusChanges)	// after enough changes any radius is accepted, so the small circle can become the larger one
				break;
			
			float rs = mSmallCircle.getRadius();
			float rb = mBigCircle.getRadius();
			float rf = mFinalRadius;
			
			float diff = rf - rs;
			
			// Shrinking green can never make it the larger circle, so any lower target is
			// accepted.
			if( diff < 0){
				ready = true;
				continue;
			}
			
			
			// A growing target is accepted only if green stays below pink and the target is over
			// 1.5 times the current radius; e.g. rs 40, rb 160, rf 70: 110 < 130 and 70/40 = 1.75,
			// so accepted.
			if( (rs + diff) < (rb - diff) ){

				float rmax = Math.max(rf, rs);
				float rmin = Math.min(rf, rs);
	
				if( Math.abs(rmax / rmin) > 1.5f){
					ready = true;
				}
			}
		}
		
		// Counts every new target, including those accepted by the early break.
		mNumRadiusChanges++;
		
	}

	@Override
	public boolean isGameStateCorrect() {
		return mSmallCircle.getRadius() > mBigCircle.getRadius();
	}

	@Override
	public String getButtonText(boolean bottomPlayer) {
		return "Tap when green circle is larger";
	}
	
}
