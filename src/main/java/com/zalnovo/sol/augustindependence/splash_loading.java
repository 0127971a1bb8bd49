/*
 * Plays a sound and shows a splash screen, then after 11 seconds opens the menu activity and
 * finishes itself.
 */
package com.zalnovo.sol.augustindependence;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class splash_loading extends AppCompatActivity {
    /**
     * Delay in milliseconds before the menu opens, 11000 ms being 11 seconds.
     */
    private static int SPLASH_TIME_OUT = 11000;
    MediaPlayer ring;
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_loading);
        ring = MediaPlayer.create(splash_loading.this,R.raw.shukriya_pakistan);
        ring.start();
        handler.postDelayed(new Runnable() {

            @Override
            public void run()
            {
                Intent i = new Intent(splash_loading.this, menu.class);
                startActivity(i);
                finish();
            }
        }
                , SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the pending delayed launch so the menu does not open after the splash is
        // destroyed, then frees the media player.
        handler.removeCallbacksAndMessages(null);
        ring.release();
    }
}
