/*
 * Declares the calls the game makes into a platform-supplied implementation, with no behavior of
 * its own. Most methods return a libGDX Texture built from a requested size and, for some, a
 * color, text, index, country or boolean. Others return a float density or a FloatPoint array.
 * Several take no arguments and return nothing, so their whole effect lies in the implementing
 * class.
 */
package com.melvidex.reactor.nativeinterface;

import com.badlogic.gdx.graphics.Texture;
import com.melvidex.reactor.Helper.FloatPoint;

public interface CommonFunctionsApi {
	public float getDensity();
	public void finalScore();
	public Texture getTopBottomPlayerButton(int width, int height, int color, String text, int fontSize);
	public Texture getFlag(int country, int size, String label);
	public void newGame();
	public void finishActivity();
	public Texture getTractorTexture(int size);
	public Texture getPlayButtonTexture(int size);
    public Texture getExitButtonTexture(int size);
    public Texture getCardTexture(int cardIndex, int size);
    public Texture getBallTexture(int size, boolean isBlue);
    public Texture getHappyFaceTexture(int size);
    public Texture getSadFaceTexture(int size);
    public Texture getChairTexture(int size);
    public Texture getTreeTexture(int size);
	public Texture getBigTractorTireTexture(int size);
	public Texture getTvScreenTexture(int size);
	public Texture getFaceTexture(int size, int index);
	public Texture getTvTexture(int size);
	public Texture getAppleTexture(int size);
	public Texture getMonsterTexture(int size, int index);
	public FloatPoint[] getPoints(int startX, int startY, int endX, int endY, int numberOfPoints);
	public Texture getGlobeTexture(int size);
	
}
