/*
 * A full-screen activity that shows one drawable, centred and scaled to fit, and then finishes
 * itself from a main-thread timer. GameActivityTest reaches it through AdManager.showSplash.
 */
package com.game.ad.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.gzqn.myqx.mi.R;

/**
 * The splash screen put over the game: it shows the splash image and closes itself 2000 ms later.
 */
public class GameSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView splash = new ImageView(this);
        splash.setImageResource(R.drawable.game_splash);
        splash.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(splash);
        // Posted to the main looper so that finish runs on the UI thread. A Robolectric test must
        // advance that looper by 2000 ms to see the activity end.
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, 2000);
    }
}
