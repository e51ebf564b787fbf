/*
 * Screen for a video reward post. Its pick button opens MediaRecorderActivity with type 1, and a
 * static instance lets other code call setVideoPlace on the live screen to show the chosen path.
 */
package com.prilalia.yue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prilalia.yue.R;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.recorder.activity.MediaRecorderActivity;

/** 发视频悬赏 */
public class SendRewardVideoActivity extends BaseAppCompatActivity {
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no such screen exists.
     * Callers must check it before use.
     */
    public static SendRewardVideoActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_send_reward_video);
        findViewById(R.id.video_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SendRewardVideoActivity.this, MediaRecorderActivity.class).putExtra("type", 1));
            }
        });
    }

    /**
     * Writes the given path into the layout's video_place view. Like any view update, it must run
     * on the main thread.
     */
    public void setVideoPlace(String path) {
        ((TextView) findViewById(R.id.video_place)).setText(path);
    }

    @Override
    protected void onDestroy() {
        // Cleared so the static field does not keep a destroyed activity reachable.
        instance = null;
        super.onDestroy();
    }
}
