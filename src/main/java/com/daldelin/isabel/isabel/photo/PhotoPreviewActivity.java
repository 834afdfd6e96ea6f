/*
 * Shows the photos passed in the extras one at a time, with an "n/total" title. A tap on the image
 * advances the index, wrapping from the last photo back to the first, and show redraws the title
 * and the image for the current index.
 */
package com.daldelin.isabel.isabel.photo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldelin.isabel.isabel.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片预览：shows the photo at "extra_current_item" of the "extra_photos" list that
 * PhotoPreviewIntent sets; a tap on the image moves to the next one.
 */
public class PhotoPreviewActivity extends AppCompatActivity {

    private ArrayList<String> photos;
    private int current;
    private ImageView mImageView;
    private TextView mTitleTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        // A missing list becomes an empty one, so show displays "0/0" instead of failing.
        photos = getIntent().getStringArrayListExtra("extra_photos");
        if (photos == null) {
            photos = new ArrayList<>();
        }
        current = getIntent().getIntExtra("extra_current_item", 0);
        mImageView = findViewById(R.id.photo_preview_image);
        mTitleTv = findViewById(R.id.photo_preview_title);
        findViewById(R.id.photo_preview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!photos.isEmpty()) {
                    // The modulo wraps around: with 3 photos, index 2 goes back to 0.
                    current = (current + 1) % photos.size();
                    show();
                }
            }
        });
        show();
    }

    private void show() {
        // A start index outside the list, including any index when the list is empty, shows "0/0"
        // and loads no image.
        if (current < 0 || current >= photos.size()) {
            mTitleTv.setText("0/0");
            return;
        }
        // The title is one-based: index 1 of 3 shows "2/3".
        mTitleTv.setText((current + 1) + "/" + photos.size());
        Glide.with(this).load(new File(photos.get(current))).into(mImageView);
    }
}
