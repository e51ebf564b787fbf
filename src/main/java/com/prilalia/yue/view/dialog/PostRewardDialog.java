/*
 * Shows a dialog titled with the text whose whole content is one button, labelled and topped with
 * the given image; callers attach its click with setOneClick.
 */
package com.prilalia.yue.view.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.prilalia.yue.MainActivity;

/** 一句话与带图的一个按钮 */
public class PostRewardDialog extends Dialog {
    private final Button button;

    public PostRewardDialog(MainActivity activity, boolean cancelable, boolean cancelOutside, int image, String text, String buttonText, String other, View.OnClickListener otherClick) {
        super(activity);
        setTitle(text);
        setContentView(button = new Button(activity));
        button.setText(buttonText);
        button.setCompoundDrawablesWithIntrinsicBounds(0, image, 0, 0);
        // The fixed id lets callers reach the button through findViewById on the dialog.
        button.setId(android.R.id.button1);
    }

    public void setOneClick(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void showDialog() {
        show();
    }
}
