/*
 * A sprite-drawn box with no behavior beyond BaseGameObject; its constructor forwards the sprite
 * and flip flag.
 */
package com.melvidex.reactor.gameobject;

import com.badlogic.gdx.graphics.Texture;

public class TopBottomButton extends BaseGameObject {
	public TopBottomButton(int cx, int cy, int w, int h, Texture sprite, boolean flipVertically){
		super(cx, cy, w, h, sprite, flipVertically);
	}
}
