package com.prilalia.yue.recorder.activity;

import android.os.Bundle;

import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.ui.fragment.VideoFragment;

/** 录制要相机，这里只放本地视频选择 */
public class MediaRecorderActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoFragment()).commit();
    }
}
