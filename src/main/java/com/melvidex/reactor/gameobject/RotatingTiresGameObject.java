/*
 * Places random, non-overlapping tires in the box and draws them all with one shared sprite, each
 * scaled to its diameter and rotated by its own angle. Every update adds each tire's speed to its
 * angle. When skipFake is false there is a 30% chance that one tire spins backward at speed -2 and
 * mIsGameCorrect becomes true; otherwise every tire turns at +1.
 */
package com.melvidex.reactor.gameobject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melvidex.reactor.Globals;
import com.melvidex.reactor.classes.CommonFunctions;

import java.util.ArrayList;

public class RotatingTiresGameObject extends BaseGameObject {
	public RotatingTiresGameObject(int cx, int cy, int w, int h){
		super(cx, cy, w, h);
	}
	
	public RotatingTiresGameObject(int cx, int cy, int w, int h, Texture sprite, boolean flipVertically){
		super(cx, cy, w, h, sprite, flipVertically);
	}
	
	public class Tire {
		int mXPos, mYPos, mRadius;
		int mRotationSpeed = 1;
		float mRotationAngle = 0;
		public Tire(int x, int y, int r){
			mXPos = x;
			mYPos = y;
			mRadius = r;
		}
	}
	
	
	static final int MARGIN = (int) CommonFunctions.getPixelsFromDip(10);
	ArrayList<Tire> mTires = new ArrayList<Tire>();
	public boolean mIsGameCorrect = false;
	public void initTires(boolean skipFake, Texture tireSprite){
		mTires.clear();
		
		final int MIN_NUM_TIRES = 10;
		final int MAX_NUM_TIRES = 30;
		
		// nextInt(20) gives a target of 10 to 29 tires.
		int numTires = MIN_NUM_TIRES + Globals.mRandom.nextInt(MAX_NUM_TIRES - MIN_NUM_TIRES);
		// MAX_RADIUS must exceed MIN_RADIUS for nextInt, which needs a width of at least 10: width
		// 10 gives 1 - 0, while width 9 gives 0 - 0.
		final int MAX_RADIUS = width/10;
		final int MIN_RADIUS = width/20;
		
		// Only 100 attempts are made, so fewer tires than numTires may be placed, and the odd-tire
		// branch below needs at least one placed tire for nextInt(mTires.size()).
		int maxCounter = 100, i=0;
		while( mTires.size() < numTires && ++i <= maxCounter){
			int x = Globals.mRandom.nextInt(width) + (centerX - width/2)  ;
			int y = Globals.mRandom.nextInt(height) + (centerY - height/2);
			Gdx.app.log("BI", "min="+MIN_RADIUS+", max = "+MAX_RADIUS);
			int r = MIN_RADIUS + Globals.mRandom.nextInt(MAX_RADIUS - MIN_RADIUS);
			if( checkTires(x,y,r)){
				Tire c = new Tire(x,y,r);
				mTires.add(c);
			}
		}
		
		// All tires share this one sprite; the previous mSprite is replaced without being
		// disposed.
		mSprite = new Sprite(tireSprite);
		mIsGameCorrect = false;
		if( !skipFake && Globals.mRandom.nextInt( 100 ) < 30){
			mIsGameCorrect = true;
			int si = Globals.mRandom.nextInt(mTires.size());
			mTires.get(si).mRotationSpeed = -2;
		}
	}

	/**
	 * Uses the same rule as RandomCircles.checkCircles: the tire must fit inside the box with
	 * MARGIN clearance and stay MARGIN away from every placed tire.
	 */
	public boolean checkTires(int x, int y, int r){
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
			for( Tire c : mTires ){
				if( Math.pow(x-c.mXPos,2) + Math.pow(y-c.mYPos,2) < Math.pow(r+c.mRadius+MARGIN,2)){
					return false;
				}
			}
		return true;
	}
	
	
	
	@Override
	public void draw(SpriteBatch sb){
		for( Tire t : mTires){
			// Bounds are set again for each tire because the single sprite is reused for all of
			// them.
			mSprite.setBounds(t.mXPos - t.mRadius, t.mYPos - t.mRadius, t.mRadius * 2, t.mRadius * 2);
			if( t.mRotationAngle != 0){
				mSprite.setOriginCenter();
				mSprite.setRotation(t.mRotationAngle);				
			}
				mSprite.draw(sb);
		}
	}

	@Override
	public void update(long dt) {
		super.update(dt);
		for( Tire t : mTires){
			// Angles change per update call rather than by dt, and they grow without bound in
			// degrees.
			t.mRotationAngle += t.mRotationSpeed;
		}
	}
}
