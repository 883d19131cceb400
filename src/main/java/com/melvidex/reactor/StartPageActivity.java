/*
 * Shows the full-screen start menu: a logo, a hands picture, three image buttons for play,
 * settings and synapptico, and a banner ad. The images are drawn from raw SVG resources scaled to
 * the screen width. Every button has a normal and a clicked drawable, and its touch listener swaps
 * between them on press and release without consuming the event. The click handlers reload saved
 * preferences and reset both scores before starting AndroidLauncher, open SettingsActivity, or
 * open a store page.
 */
package com.melvidex.reactor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.melvidex.reactor.classes.AndroidCommonFunctions;
import com.melvidex.reactor.classes.SvgIconManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class StartPageActivity extends Activity {
    /**
     * The drawables are built once in onCreate at sizes derived from the screen width and kept so
     * the touch listeners can swap them without reloading.
     */
    BitmapDrawable mLogoDrawable;
    BitmapDrawable mHandsDrawable;

    BitmapDrawable mPlayDrawable;
    BitmapDrawable mPlayClickedDrawable;

    BitmapDrawable mSynappticoDrawable;
    BitmapDrawable mSynappticoClickedDrawable;

    BitmapDrawable mSettingsDrawable;
    BitmapDrawable mSettingsClickedDrawable;

    ImageView mTopLogoImageView;
    ImageView mSettingsImageView;
    ImageView mPlayImageView;
    ImageView mSynappticoImageView;
    ImageView mHandsImageView;

    private AdView mAdView;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.start_page_activity);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // Set local variables
        mTopLogoImageView = (ImageView) findViewById(R.id.topLogoImageView);
        mSettingsImageView = (ImageView) findViewById(R.id.settingsImageView);
        mPlayImageView = (ImageView) findViewById(R.id.playImageView);
        mSynappticoImageView = (ImageView) findViewById(R.id.synappticoImageView);
        mHandsImageView = (ImageView) findViewById(R.id.thatWasFastImageView);

        // Set the logo icon and scale it based on device's screen size
        int screenWidth = getScreenWidth();
        // The logo is 80% of the screen width; on a 1080-pixel-wide screen that is (int)(0.80f *
        // 1080) = 864 pixels.
        mLogoDrawable = SvgIconManager.getSvgImage(this, R.raw.two_player_reactor, (int)(0.80f * screenWidth), true);
        mTopLogoImageView.setImageDrawable(mLogoDrawable);

        // Set the various buttons
        int buttonWidth = (int)(0.5f * screenWidth);

        // Buttons are half the screen width, 540 pixels on a 1080-pixel screen. Each clicked
        // variant uses the same width, so the image keeps its size when swapped.
        mSettingsDrawable = SvgIconManager.getSvgImage(this, R.raw.settings, buttonWidth, true);
        mSettingsClickedDrawable = SvgIconManager.getSvgImage(this, R.raw.settings_clicked, buttonWidth, true);
        mSettingsImageView.setImageDrawable(mSettingsDrawable);

        mPlayDrawable = SvgIconManager.getSvgImage(this, R.raw.play, buttonWidth, true);
        mPlayClickedDrawable = SvgIconManager.getSvgImage(this, R.raw.play_clicked, buttonWidth, true);
        mPlayImageView.setImageDrawable(mPlayDrawable);

        mSynappticoDrawable = SvgIconManager.getSvgImage(this, R.raw.synapptico, buttonWidth, true);
        mSynappticoClickedDrawable = SvgIconManager.getSvgImage(this, R.raw.synapptico_clicked, buttonWidth, true);
        mSynappticoImageView.setImageDrawable(mSynappticoDrawable);

        // Load hands image
        mHandsDrawable = SvgIconManager.getSvgImage(this, R.raw.hands, (int)(1.2 * screenWidth), true);
        // The hands image is 1.2 times the screen width, 1296 pixels on a 1080-pixel screen, so it
        // is wider than the display.
        mHandsImageView.setImageDrawable(mHandsDrawable);

        // Set listeners
        setListeners();

        // Load shared preferences
        AndroidCommonFunctions.loadSharedPreferences();

        // Set-up ad view
        mAdView = (AdView) findViewById(R.id.adView);
        // Loads one banner into the layout's adView using a default request.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Attaches the same press feedback to all three buttons: ACTION_DOWN shows the clicked
     * drawable and ACTION_UP restores the normal one. Returning false leaves the touch unconsumed,
     * so the view's own click handling still runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setListeners() {
        mSynappticoImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        mSynappticoImageView.setImageDrawable(mSynappticoClickedDrawable);
                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        mSynappticoImageView.setImageDrawable(mSynappticoDrawable);
                        break;
                    }
                }
                return false;
            }
        });

        mSettingsImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        mSettingsImageView.setImageDrawable(mSettingsClickedDrawable);
                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        mSettingsImageView.setImageDrawable(mSettingsDrawable);
                        break;
                    }
                }
                return false;
            }
        });

        mPlayImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        mPlayImageView.setImageDrawable(mPlayClickedDrawable);
                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        mPlayImageView.setImageDrawable(mPlayDrawable);
                        break;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus also returns after dialogs or when coming back from another activity, so the bars
        // are hidden again each time the window regains it.
        if (hasFocus)
            hideSystemUI();
    }

    /**
     * Hides the system bars using immersive mode.
     */
    private void hideSystemUI() {
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // hide nav bar
    }

    /**
     * Returns the default display's width in pixels for its current rotation; every image size in
     * onCreate derives from it.
     */
    public int getScreenWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        return size.x;
    }

    /**
     * The public void name(View) signature is the form Android requires for methods bound through
     * an onClick attribute in a layout. The scores are zeroed before the launch, so every match
     * opens at 0 to 0.
     */
    public void onClickPlay(View view) {
        // Reload shared preferences (if user changed anything, it will be picked up now)
        AndroidCommonFunctions.loadSharedPreferences();

        // Reset game scores
        Globals.mGameScore.mBottomPlayerScore = 0;
        Globals.mGameScore.mTopPlayerScore = 0;

        // Launch first game
        Intent intent = new Intent(this, AndroidLauncher.class);
        // Starts AndroidLauncher without finishing this activity, so the start page stays on the
        // back stack.
        startActivity(intent);
    }

    public void onClickSettings(View view) {
        // Launch settings window
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    public void onClickSynapptico(View view) {
        // Load synapptico link in Google Play Store
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.iig.synapptico"));
        // Pinning the package sends the view intent to that single app instead of letting the
        // system offer a choice of handlers.
        i.setPackage("com.android.vending");
        startActivity(i);
    }
}
