/*
 * Shows a photo given by uri and lets the user stamp stickers over it: the picture sits in an
 * ImageView and a StickerView draws stickers on top. A list built from the same resource array
 * that the click handler reads adds the tapped row's drawable as a new, selected sticker. The icon
 * and its event are set in onCreate, before any row can be tapped, because adding a sticker places
 * that icon.
 */
package com.zalnovo.sol.augustindependence;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zalnovo.sol.sticker.StickerView;

/**
 * Shows the picture from the "imageUri" extra inside a StickerView; tapping a row of the list adds
 * that image to the picture as a sticker.
 */
public class MainActivity extends AppCompatActivity {
    StickerView stickerView;
    /**
     * Row position indexes this array, so its order is the list's order; row 2 gives the triangle.
     */
    int[] sticker_images = {R.drawable.sticker_circle, R.drawable.sticker_square, R.drawable.sticker_triangle};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        stickerView = findViewById(R.id.sticker_view);
        ImageView photo = findViewById(R.id.photo);
        photo.setImageURI(Uri.parse(getIntent().getStringExtra("imageUri")));
        stickerView.setIcon(ContextCompat.getDrawable(this, R.drawable.sticker_icon), new HelloIconEvent());
        ListView list = findViewById(R.id.sticker_list);
        list.setAdapter(new Adapter_masha(this, sticker_images));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stickerView.addSticker(ContextCompat.getDrawable(MainActivity.this, sticker_images[position]));
            }
        });
    }
}
