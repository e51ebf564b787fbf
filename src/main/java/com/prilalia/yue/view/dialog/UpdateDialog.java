/*
 * Offers a newer version in an alert titled with its version and showing its notes; accepting
 * opens the update's URL in whatever app handles viewing it, and cancelling just closes the
 * dialog.
 */
package com.prilalia.yue.view.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.domain.UpdateDo;

/**
 * 新版本提示
 */
public class UpdateDialog {
    private final BaseAppCompatActivity activity;
    private final Handler handler;
    private final UpdateDo update;

    public UpdateDialog(BaseAppCompatActivity activity, Handler handler, UpdateDo update) {
        this.activity = activity;
        this.handler = handler;
        this.update = update;
    }

    public void showDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + update.getVersion())
                .setMessage(update.getNotes())
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The URL is read when the button is clicked; with no app to view it,
                        // startActivity throws ActivityNotFoundException.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUrl())));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
