/*
 * Shows the VIDEO_TAG string extra in a TextView built in code, which serves as the whole content
 * view.
 */
package com.prilalia.yue.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.prilalia.yue.R;
import com.prilalia.yue.base.BaseAppCompatActivity;

/** 发视频帖：显示 VIDEO_TAG */
public class SendForumsVideoActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView place = new TextView(this);
        // The video_place id lets findViewById(R.id.video_place) find this view just as it would
        // in a layout.
        place.setId(R.id.video_place);
        place.setText(getIntent().getStringExtra("VIDEO_TAG"));
        setContentView(place);
    }
}
