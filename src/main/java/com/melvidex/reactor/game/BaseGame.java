/*
 * Runs the frame loop shared by every reaction game: create builds the sprite batch, shape
 * renderer, engine and a y-down camera, and render clears to white, advances the engine, then
 * draws it. The engine draws in two layers. Each layer draws shapes with alpha blending and then
 * sprites, so sprites cover that layer's shapes and layer 2 covers all of layer 1. Touches go
 * straight to the engine. Subclasses choose the engine by overriding getGameEngine.
 */
package com.melvidex.reactor.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.melvidex.reactor.classes.MyShapeRenderer;
import com.melvidex.reactor.gameengine.BaseGameEngine;

public class BaseGame extends ApplicationAdapter implements InputProcessor
{
    SpriteBatch                 mBatch;
    private OrthographicCamera  mCamera;

    MyShapeRenderer              mShapeRenderer;
    BaseGameEngine mGameEngine;
    /**
     * Adds up elapsed seconds every frame in render.
     */
    float mStartPauseDelay = 0;

    @Override
    public void create ()
    {
        mBatch = new SpriteBatch();
        mShapeRenderer = new MyShapeRenderer();

        // Must come after the renderers exist and before the first render; the base getGameEngine
        // returns null, so every concrete game overrides it.
        mGameEngine = getGameEngine();

        mCamera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        // Set it to an orthographic projection with "y down" (the default is "y up")
        mCamera.setToOrtho(true, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        Gdx.input.setInputProcessor(this);
    }

    @Override
    public void render()
    {
        // The engine works in whole milliseconds; a 0.0167 s frame becomes 16 ms, because the cast
        // drops the fraction.
        long delta = (long)(Gdx.graphics.getDeltaTime() * 1000f);
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        mStartPauseDelay += Gdx.graphics.getDeltaTime();

        // The engine advances before drawing, so each frame shows the state after this frame's
        // update.
        mGameEngine.update(delta);

        mCamera.update();

        // Sets the camera matrix to the SpriteBatch and ShapeRenderer
        mBatch.setProjectionMatrix(mCamera.combined);
        mShapeRenderer.setProjectionMatrix(mCamera.combined);

        // First layer: shapes
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        mShapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // The layer index lets the engine split its shapes between the pass under the sprites and
        // the pass over them.
        mGameEngine.render(mShapeRenderer, 1);
        mShapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);

        // Render all objects using the sprite batch
        mBatch.begin();
        mGameEngine.render(mBatch, 1);
        mBatch.end();

        // Second layer: shapes
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        mShapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        mGameEngine.render(mShapeRenderer, 2);
        mShapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);

        // Render all objects using the sprite batch
        mBatch.begin();
        mGameEngine.render(mBatch, 2);
        mBatch.end();
    }


    @Override
    public void dispose ()
    {
        // The engine is released before the batch and renderer it drew with.
        mGameEngine.dispose();

        mBatch.dispose();
        mShapeRenderer.dispose();
    }

    @Override
    public boolean touchDown (int x, int y, int pointer, int button)
    {
        // Screen touch coordinates are already y-down, which matches the flipped camera, so they
        // reach the engine unconverted; returning true marks the touch as handled.
        mGameEngine.onSingleTapUp(x, y);
        return true;
    }

    @Override
    public boolean keyDown (int keycode) {
        // Keys, mouse motion, scrolling, drags and touch-ups all return false, so those events
        // stay unhandled.
        return false;
    }

    @Override
    public boolean keyTyped (char character) {
        return false;
    }

    @Override
    public boolean keyUp (int keycode) {
        return false;
    }

    @Override
    public boolean mouseMoved (int x, int y) {
        return false;
    }

    @Override
    public boolean scrolled (int amount) {
        return false;
    }

    @Override
    public boolean touchDragged (int x, int y, int pointer) {
        return false;
    }

    @Override
    public boolean touchUp (int x, int y, int pointer, int button) {
        return false;
    }

    public BaseGameEngine getGameEngine()
    {
        return null;
    }
}
