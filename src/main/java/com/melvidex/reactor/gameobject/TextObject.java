/*
 * Draws mText centered on the box using mFont. When mIsBottom is false, the text is rotated 180
 * degrees about the box center. mFont must be assigned before setText, because setText measures
 * the text into mGlyphLayout and draw centers using that measurement.
 */
package com.melvidex.reactor.gameobject;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.melvidex.reactor.classes.MyShapeRenderer;

public class TextObject extends BaseGameObject {
	String mText = "";
	public BitmapFont mFont;
	GlyphLayout mGlyphLayout = new GlyphLayout();
	public TextObject(int cx, int cy, int w, int h){
		super(cx, cy, w, h);
	}
	public boolean mIsBottom;
	public void draw(SpriteBatch sb) {
		Matrix4 t = null;
		if(!mIsBottom){
			t = new Matrix4();
			t.set(sb.getTransformMatrix());
			// The new matrix replaces the batch transform instead of composing with it. The saved
			// copy is restored after drawing, and SpriteBatch flushes when the transform changes
			// mid-batch.
			sb.setTransformMatrix(new Matrix4()
				.translate(centerX, centerY, 0f) 
				.rotate(new Vector3(0, 0, 1), 180) 
				.translate(-centerX, -centerY, 0f) 
			); 
		}
		mFont.draw(sb, mText, centerX - mGlyphLayout.width/2, centerY - mGlyphLayout.height/2);
		if(!mIsBottom){
			sb.setTransformMatrix(t);
		}
	}
	
	public void setText(String s) {
		mText = s;
		mGlyphLayout.setText( mFont, mText );
	}
	
	@Override
	public void draw(MyShapeRenderer shapeRenderer) {
		// do nothing
	}
}
