/*
 * Menu screen with two buttons, each starting another activity with an explicit intent; the menu
 * does not finish, so back returns to it.
 */
package com.zalnovo.sol.augustindependence;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by the splash: one button opens the photo screen, the other the wishes screen.
 */
public class menu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Photo button leads to taking or picking an image, which that screen then passes on to
        // MainActivity as a uri.
        findViewById(R.id.btn_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(menu.this, img_through_cam_or_gallery.class));
            }
        });
        findViewById(R.id.btn_wishes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(menu.this, send_wishes_msgs.class));
            }
        });
    }
}
