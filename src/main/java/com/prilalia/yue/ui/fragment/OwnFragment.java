/*
 * Shows the user's own nickname, coin balance, post count and gift count. initHead binds the four
 * text views, and refreshUserUI and changeOwnCount fill them from a user or from its extra counts.
 * BuyVipCallBack starts OwnInfoTask to fetch them again.
 */
package com.prilalia.yue.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.prilalia.yue.R;
import com.prilalia.yue.base.BaseFragment;
import com.prilalia.yue.dao.domain.user.UserDo;
import com.prilalia.yue.dao.domain.user.UserExtraModel;
import com.prilalia.yue.task.OwnInfoTask;

/**
 * 我的
 */
public class OwnFragment extends BaseFragment {
    private TextView own_nick;
    private TextView own_coin;
    private TextView own_post_num;
    private TextView own_gift_num;

    public OwnFragment() {
        super(R.layout.fragment_own);
    }

    @Override
    protected void initHead() {
        View view = getView();
        // These fields are null until initHead runs, so the update methods must not be called
        // before it.
        own_nick = (TextView) view.findViewById(R.id.own_nick);
        own_coin = (TextView) view.findViewById(R.id.own_coin);
        own_post_num = (TextView) view.findViewById(R.id.own_post_num);
        own_gift_num = (TextView) view.findViewById(R.id.own_gift_num);
    }

    @Override
    protected void initContent() {
    }

    @Override
    protected void initLocation() {
    }

    @Override
    protected void isShow() {
    }

    @Override
    protected void isGone() {
    }

    public void refreshUserUI(UserDo user) {
        own_nick.setText(user.getNick());
        // Both this method and changeOwnCount write the coin line, so whichever runs later decides
        // what is shown.
        own_coin.setText("草币 " + user.getEcoin());
    }

    public void changeOwnCount(UserExtraModel model) {
        own_coin.setText("草币 " + model.getEcoin());
        own_post_num.setText("帖子 " + model.getPostNum());
        own_gift_num.setText("礼物 " + model.getGiftNum());
    }

    /** 充值或购买 VIP 之后重新加载 */
    public void BuyVipCallBack() {
        // Starts a new OwnInfoTask bound to this fragment.
        new OwnInfoTask(this).request(0);
    }
}
