// Stand-in for the phone's GL thread and touch screen. No GL thread calls libGDX's renderer under
// Robolectric, so this plays its part: the surface appears, frames are drawn as the clock advances,
// and a finger touches the game's view.
package com.melvidex.reactor.phone;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

public class Phone {
    public static final long FRAME_MS = 16;

    static final GL10 GL = (GL10) Proxy.newProxyInstance(Phone.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString")
                    ? ((Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0 stand-in" : "") : null);

    static AndroidGraphics graphics(AndroidApplication app) {
        return (AndroidGraphics) app.getGraphics();
    }

    /** The GL surface appears at the display's size: the game's create(), then resize(). */
    public static void showSurface(AndroidApplication app) {
        graphics(app).onSurfaceCreated(GL, null);
        graphics(app).onSurfaceChanged(GL, graphics(app).getWidth(), graphics(app).getHeight());
    }

    /** The clock and the main looper advance by a frame's time, then a frame is drawn. */
    public static void runFor(AndroidApplication app, long ms) {
        for (long time = 0; time < ms; time += FRAME_MS) {
            ShadowLooper.idleMainLooper(FRAME_MS, TimeUnit.MILLISECONDS);
            graphics(app).onDrawFrame(GL);
        }
    }

    /** A finger goes down and up at (x, y) on the game's view; the next frame hands it to the game. */
    public static void tap(AndroidApplication app, float x, float y) {
        View view = graphics(app).getView();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        runFor(app, FRAME_MS);
    }
}
