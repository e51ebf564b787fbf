/*
 * Queries the external video media store for path, title and duration. It returns one Video per
 * row, in the order the provider returns them.
 */
package com.prilalia.yue.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Video.Media;

import com.prilalia.yue.dao.domain.user.Video;

import java.util.ArrayList;
import java.util.List;

/** 媒体库里本机的视频 */
public class VideoProvider {
    private final Context context;

    public VideoProvider(Context context) {
        this.context = context;
    }

    public List<Video> getList() {
        List<Video> list = new ArrayList<>();
        // Null selection and sort order select every row in the provider's default order.
        Cursor c = context.getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
                new String[]{Media.DATA, Media.TITLE, Media.DURATION}, null, null, null);
        while (c.moveToNext()) {
            // The column indexes follow the projection above: 0 is the data path, 1 the title and
            // 2 the duration. Changing one side requires changing the other.
            list.add(new Video(c.getString(0), c.getString(1), c.getLong(2)));
        }
        c.close();
        return list;
    }
}
