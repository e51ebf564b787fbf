/*
 * Base activity that records each live instance in a static list from onCreate to onDestroy, so
 * getActivity can find the newest live page of a given type, and offers toast, progress and dialog
 * helpers. One ProgressDialog per activity is created lazily, reused for later messages and
 * dismissed on destroy. The two alert helpers replace the positive button's click handler after
 * the dialog is shown, so the dialog closes first and the optional listener runs next.
 */
package com.prilalia.yue.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有页面的基类：记录存活的页面，提供提示框与加载框
 */
public class BaseAppCompatActivity extends AppCompatActivity {
    /**
     * Not synchronized; pages are appended in creation order and removed in onDestroy.
     */
    private static final List<BaseAppCompatActivity> ACTIVITIES = new ArrayList<>();
    private ProgressDialog progressDialog;

    /** 取得某个还存活的页面，没有为 null */
    public static <T extends BaseAppCompatActivity> T getActivity(Class<T> clazz) {
        // Searches from the end so the most recently created match wins; with two open pages of
        // the same class the later one is returned.
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            if (clazz.isInstance(ACTIVITIES.get(i))) return clazz.cast(ACTIVITIES.get(i));
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ACTIVITIES.add(this);
    }

    @Override
    protected void onDestroy() {
        ACTIVITIES.remove(this);
        // Dismisses the dialog before super.onDestroy so a showing dialog does not outlive the
        // page.
        dismissProgressDialog();
        super.onDestroy();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void showToastPic(String msg, Activity activity, int drawable, int duration) {
        // The context comes from the activity argument, not from this page.
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        ImageView image = new ImageView(activity);
        image.setImageResource(drawable);
        TextView text = new TextView(activity);
        text.setText(msg);
        layout.addView(image);
        layout.addView(text);
        Toast toast = new Toast(activity);
        toast.setView(layout);
        toast.setDuration(duration);
        toast.show();
    }

    public void showToastPic(String msg, Activity activity) {
        showToastPic(msg, activity, 0, Toast.LENGTH_SHORT);
    }

    public void showLoadingDialog(String msg) {
        showProgressDialog(msg, this, true);
    }

    public void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    public void showProgressDialog(String msg, Activity activity, boolean cancelable) {
        if (progressDialog == null) {
            // Created only once, with the first activity passed in; later calls reuse it even when
            // a different activity is given.
            progressDialog = new ProgressDialog(activity);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        // Showing is skipped for a finishing activity, but the message and cancel flag are still
        // updated.
        if (!activity.isFinishing()) progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** 只有一个按钮的提示框 */
    public void showDataFailDialog(String title, String msg, String button, boolean cancelable, final View.OnClickListener listener, Activity activity) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
                .setCancelable(cancelable).setPositiveButton(button, null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onClick(v);
            }
        });
    }

    /** 确认框：点确定时执行 listener */
    public void showConfirmDialog(String title, String msg, String okText, String cancelText, final View.OnClickListener listener, Activity activity) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
                .setPositiveButton(okText == null ? "确定" : okText, null)
                .setNegativeButton(cancelText == null ? "取消" : cancelText, null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onClick(v);
            }
        });
    }

    public View getLocalView(int layout) {
        // Inflates with no parent, so layout params on the root of the layout file are not
        // applied.
        return getLayoutInflater().inflate(layout, null);
    }
}
