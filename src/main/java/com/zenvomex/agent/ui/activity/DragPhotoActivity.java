package com.zenvomex.agent.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenvomex.agent.R;
import com.bumptech.glide.Glide;

/**
 * Full-screen view of the avatar. Shows the first URL of "IMGURL" on black and closes on a tap.
 */
public class DragPhotoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drag_photo);
        ImageView imageView = (ImageView) findViewById(R.id.img_photo);
        // Only index 0 of the IMGURL list is shown; further URLs are ignored. The tap listener
        // sits on the image, not on the background.
        Glide.with(this).load(getIntent().getStringArrayListExtra("IMGURL").get(0)).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
