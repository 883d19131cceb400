package com.melvidex.reactor.nativeinterface;

import com.badlogic.gdx.graphics.Texture;
import com.melvidex.reactor.Helper.FloatPoint;

/**
 * Most methods hand back a libGDX Texture, which holds GPU memory until dispose() is called and
 * must be created on the rendering thread.
 */
public interface CommonFunctionsApi {
	public float getDensity();
	public void finalScore();
	public Texture getTopBottomPlayerButton(int marked, int points, int fontsize, String name, int orient);
	public Texture getFlag(int width, int height, String CountryCode);
	public void newGame();
	public void finishActivity();
	public Texture getTractorTexture(int type);
	public Texture getPlayButtonTexture(int i);
    public Texture getExitButtonTexture(int i);
    /**
     * The final modifiers on interface parameters do not bind implementations.
     */
    public Texture getCardTexture(final int value,final int suit);
    public Texture getBallTexture(final int type,boolean isThin);
    public Texture getHappyFaceTexture(int i);
    public Texture getSadFaceTexture(int i);
    public Texture getChairTexture(int i);
    public Texture getTreeTexture(int i);
	public Texture getBigTractorTireTexture(int i);
	public Texture getTvScreenTexture(int i);
	public Texture getFaceTexture(int type, int state);
	public Texture getTvTexture(int i);
	public Texture getAppleTexture(int i);
	public Texture getMonsterTexture(int i, int type);
	public FloatPoint[] getPoints(int vertices, int initRadius, int offsetX, int offsetY, int centerX);
	public Texture getGlobeTexture(int i);
	
}
