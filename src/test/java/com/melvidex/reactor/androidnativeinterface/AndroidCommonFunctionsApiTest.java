/*
 * Checks that getPoints(left, top, right, bottom, n) returns n points on the oval that fills the
 * rectangle, spaced evenly along it. It also checks that n = 0 gives an empty array.
 */
package com.melvidex.reactor.androidnativeinterface;

import static org.junit.Assert.*;

import com.melvidex.reactor.Helper.FloatPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidCommonFunctionsApiTest {
    @Test
    public void getPointsSpacesEveryPointEquallyAlongTheOval() {
        // The faster ball's path: an oval in the rectangle from (100, 300) to (500, 600).
        FloatPoint[] points = new AndroidCommonFunctionsApi().getPoints(100, 300, 500, 600, 2000);
        assertEquals(2000, points.length);
        for (FloatPoint point : points) {
            // Maps each point onto the unit circle using centre (300, 450), half-width 200 and
            // half-height 150; a point on the oval gives x² + y² = 1.
            float x = (point.getX() - 300) / 200, y = (point.getY() - 450) / 150;
            assertEquals(1, x * x + y * y, 0.01);
        }

        // On a circle, equal steps along the path make equal chords.
        points = new AndroidCommonFunctionsApi().getPoints(0, 0, 200, 200, 8);
        // Eight equal steps round a radius-100 circle are 45° apart, so each chord is 2 · 100 ·
        // sin(22.5°) ≈ 76.5.
        double chord = 2 * 100 * Math.sin(Math.PI / 8);
        for (int i = 0; i < points.length; i++) {
            // The modulo pairs the last point with the first, which closes the loop.
            FloatPoint a = points[i], b = points[(i + 1) % points.length];
            assertEquals(chord, Math.hypot(a.getX() - b.getX(), a.getY() - b.getY()), 0.5);
        }
        assertEquals(0, new AndroidCommonFunctionsApi().getPoints(0, 0, 200, 200, 0).length);
    }
}
