package com.melvidex.reactor.gameobject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the players see of objects that keep it to themselves.
 */
public class Scene {
    public static int greenCircles(RandomCircles circles) {
        int green = 0;
        for (RandomCircles.Circle circle : circles.mCircles)
            green += circle.mIsGreen ? 1 : 0;
        return green;
    }

    public static int circles(RandomCircles circles) {
        return circles.mCircles.size();
    }

    /** How far each tire turns in one frame, or null when the frame placed the tires anew. */
    public static float[] tireTurns(RotatingTiresGameObject tires, Runnable frame) {
        List<RotatingTiresGameObject.Tire> before = new ArrayList<>(tires.mTires);
        float[] turns = new float[before.size()];
        for (int i = 0; i < turns.length; i++)
            turns[i] = -before.get(i).mRotationAngle;
        frame.run();
        if (!before.equals(tires.mTires))
            return null;
        for (int i = 0; i < turns.length; i++)
            turns[i] += before.get(i).mRotationAngle;
        return turns;
    }

    /** The ball's place on its path. */
    public static float ballPosition(PathWithCircleObject ball) {
        return ball.counter;
    }
}
