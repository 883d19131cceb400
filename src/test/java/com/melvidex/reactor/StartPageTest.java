/*
 * Opens the start page the way the home screen does and checks its images and touch handling.
 * openFromLauncher resolves the package's launch intent, asserts that it names StartPageActivity,
 * and builds the activity from it. press sends a down event and an up event to a button, checking
 * the pressed drawable and then the normal one. Each press is followed by a check of which
 * activity the click started.
 */
package com.melvidex.reactor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.melvidex.reactor.classes.SvgIconManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartPageTest {
    StartPageActivity openFromLauncher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // This fails if the app's launcher entry opens anything other than the start page.
        assertEquals(StartPageActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(StartPageActivity.class, launch).setup().get();
    }

    /**
     * assertSame demands the very drawable object the activity keeps, not an equal one. The bitmap
     * must also have a non-zero width and height.
     */
    static void assertShows(ImageView view, BitmapDrawable drawable) {
        assertSame(drawable, view.getDrawable());
        assertTrue(drawable.getBitmap().getWidth() > 0 && drawable.getBitmap().getHeight() > 0);
    }

    /** Touches the button: its pressed image shows while the finger is down, then the normal one, and it is clicked. */
    static void press(ImageView button, BitmapDrawable normal, BitmapDrawable pressed) {
        long now = SystemClock.uptimeMillis();
        // Both events land at (5, 5), inside the button; the up event comes 50 ms after the down.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertShows(button, pressed);
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertShows(button, normal);
        // View clicks are posted to the main looper, so idling it lets the click start its
        // activity before the caller reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theStartPageShowsItsPicturesAndButtonsThatOpenPlayAndSettings() {
        StartPageActivity page = openFromLauncher();
        // Each view must show the drawable that the activity keeps for it.
        assertShows(page.mTopLogoImageView, page.mLogoDrawable);
        assertShows(page.mHandsImageView, page.mHandsDrawable);
        assertShows(page.mSettingsImageView, page.mSettingsDrawable);
        assertShows(page.mSynappticoImageView, page.mSynappticoDrawable);
        assertNotNull(page.findViewById(R.id.adView));
        // An icon in the default colour is opaque.
        assertEquals(255, SvgIconManager.getSvgIcon(page, R.raw.play).getAlpha());

        // getNextStartedActivity consumes the intent it returns, so each check sees only the
        // activity its own press started.
        press(page.mPlayImageView, page.mPlayDrawable, page.mPlayClickedDrawable);
        assertEquals(AndroidLauncher.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        press(page.mSettingsImageView, page.mSettingsDrawable, page.mSettingsClickedDrawable);
        assertEquals(SettingsActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStoreButtonOpensTheStorePage() {
        StartPageActivity page = openFromLauncher();
        press(page.mSynappticoImageView, page.mSynappticoDrawable, page.mSynappticoClickedDrawable);
        Intent store = shadowOf(page).getNextStartedActivity();
        // The store button views a Play Store web page, with the intent pinned to the Play Store
        // app's package.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("play.google.com", store.getData().getHost());
    }
}
