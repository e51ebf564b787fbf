package com.prilalia.yue.recorder.activity;

import android.os.Bundle;

import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.ui.fragment.VideoFragment;

/** Stand-in for the camera recorder (a device): it only hosts the local-video picker. */
public class MediaRecorderActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // VideoFragment goes straight into the window's content view, so no layout file is needed.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoFragment()).commit();
    }
}
