/*
 * List adapter that shows each Video as one line with its title followed by its duration in
 * minutes and zero-padded seconds.
 */
package com.prilalia.yue.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.domain.user.Video;

import java.util.List;

/** 本地视频列表：标题与时长 */
public class VideoInfoAdapter extends ArrayAdapter<Video> {

    public VideoInfoAdapter(BaseAppCompatActivity activity, List<Video> videos) {
        super(activity, android.R.layout.simple_list_item_1, videos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Duration is treated as milliseconds: 125000 gives s = 125, shown as 2:05; minutes are
        // not capped, so 3725000 shows as 62:05.
        long s = getItem(position).getDuration() / 1000;
        view.setText(getItem(position).getTitle() + "  " + s / 60 + ":" + String.format("%02d", s % 60));
        return view;
    }
}
