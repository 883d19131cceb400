/*
 * Draws its sprite in the box with an optional rotation about the center and an optional tint. It
 * can draw the same sprite a second time at another center. By default its setSprite disposes the
 * previous texture, unlike the base version.
 */
package com.melvidex.reactor.gameobject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melvidex.reactor.Helper.Point;

public class ImageGameObject extends BaseGameObject {
	float mRotation = 0;	// in degrees
	float mScale = 1;
	public Color mTintColor = null;
	public ImageGameObject(int cx, int cy, int w, int h){
		super(cx, cy, w, h);
	}

	@Override
	public void draw(SpriteBatch sb){
		if( mSprite == null){
			return;
		}
		mSprite.setBounds(centerX - width/2, centerY - height/2, width, height);
		if( mRotation != 0 ){
			// The origin is set after setBounds so the rotation pivots on the center of the
			// current box.
			mSprite.setOriginCenter();
			mSprite.setRotation(mRotation);
		}
		if( mTintColor != null){
			mSprite.setColor(mTintColor);
		}
		
		mSprite.draw(sb);		

		// The second copy keeps the sprite's current rotation, tint and size and only moves to the
		// new center.
		if(mSecondDrawingCenter != null){
			mSprite.setBounds(mSecondDrawingCenter.x - width/2, mSecondDrawingCenter.y - height/2, width, height);
			mSprite.draw(sb);	
		}
	}

	public void setRotation(float angle){
		mRotation = angle;
	}
	
	public float getRotation(){
		return mRotation;
	}
	
	public void setScale(float scale){
		mScale = scale;
	}

	public void setSprite(Texture spr) {
		setSprite(spr, true , true);
	}
	
	public void setSprite(Texture spr, boolean disposePrevious, boolean flipVertically) {
		// dispose() frees the old texture and nulls mSprite before the new sprite is built.
		if(disposePrevious)			dispose();
		mSprite = new Sprite(spr);
		if( flipVertically ) 
			mSprite.flip(false, true);		
	}


	public void setTintColor(Color c) {
		mTintColor = c;
	}
	
	public Point mSecondDrawingCenter = null;
	public void setSecondDrawingCenter(int cx, int cy){
		mSecondDrawingCenter = new Point(cx, cy);
	}
}
