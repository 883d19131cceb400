/*
 * Holds a box given by its center and integer size, plus an optional sprite and a color.
 * draw(SpriteBatch) stretches the sprite over that box. update and the shape-renderer draw do
 * nothing here and are overridden by subclasses.
 */
package com.melvidex.reactor.gameobject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melvidex.reactor.Helper.Rect;
import com.melvidex.reactor.classes.MyShapeRenderer;

public class BaseGameObject {
	/**
	 * RGBA8888, so the default is opaque white.
	 */
	protected Color mColor = new Color(0xFFFFFFFF);
	public Sprite mSprite;
	public int mDrawingPass = 1;
	
	/**
	 * Replaces mSprite without disposing the previous sprite's texture. The flip mirrors the image
	 * vertically.
	 */
	public void setSprite(Texture sprite, boolean flipVertically){
		mSprite = new Sprite(sprite);
		if( flipVertically ) { mSprite.flip(false, true); }
	}
	public int centerX, centerY;
	public int width, height;
	
	public BaseGameObject(int cx, int cy, int w, int h){
		this.centerX=cx;
		this.centerY=cy;
		this.width = w;
		this.height = h;
	}
	
	public BaseGameObject(int cx, int cy, int w, int h, Texture sprite, boolean flipVertically){
		this.centerX=cx;
		this.centerY=cy;
		this.width = w;
		this.height = h;
		setSprite(sprite, flipVertically);
	}
	
	public void update(long dt){
		
	}
	
	public void draw(SpriteBatch sb){
		if( mSprite == null){
			return;
		}
		// Integer halving loses a pixel for odd sizes: with centerX 10 and width 5, the left edge
		// is 8 and setObjectsBounds gives right 12, a span of 4, while the sprite is drawn 5 wide.
		sb.draw(mSprite, centerX - width/2, centerY - height/2, width, height);
	}

	public void draw(MyShapeRenderer shapeRenderer){	}
	
	public void dispose(){
		if( mSprite != null ){
			// Frees the texture behind the sprite, not just the sprite, so callers must not keep
			// drawing that texture elsewhere afterwards.
			mSprite.getTexture().dispose();
		}
		mSprite = null;
	}
	
	public void setColor(Color c){
		// Keeps the caller's Color reference, so a subclass that calls mColor.set writes into that
		// same object.
		mColor = c;
	}

	/**
	 * Update obj with dimensions
	 */
	public void setObjectsBounds(Rect obj) {
		obj.set(	centerX - width / 2,
				centerY - height / 2,
				centerX + width / 2,
				centerY + height / 2
					);
			
	}

	public int getTop() {
		// getTop returns the smaller y and getBottom the larger, treating y as growing downward.
		return centerY - height/2;
	}
	
	public int getBottom() {
		return centerY + height/2;
	}
	
	public int getLeft() {
		return centerX - width/2;
	}
}
