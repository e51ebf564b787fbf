/*
 * Logs the stored user back in at startup in two stages: a POST to the auto-login endpoint, then a
 * login to the Easemob IM service with the IM name and password from the returned user. goLogin
 * parses that user, marks the app logged in and starts the IM login. In a background job it
 * replaces the global F.user while keeping its old token, saves it to the database and then
 * refreshes MainActivity's fragments. Failures at either stage reach MainActivity.autoLoginFail
 * only when the host activity is MainActivity.
 */
package com.prilalia.yue.task;

import android.util.Log;
import android.widget.Toast;

import com.prilalia.yue.F;
import com.prilalia.yue.LBApplication;
import com.prilalia.yue.MainActivity;
import com.prilalia.yue.R;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.dao.UserDao;
import com.prilalia.yue.dao.domain.user.UserDo;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.ui.activity.LoginActivity;
import com.prilalia.yue.util.AsyncJob;
import com.prilalia.yue.util.JsonUtil;
import com.prilalia.yue.util.LogUtil;
import com.prilalia.yue.util.PropertiesUtil;
import com.prilalia.yue.util.StringUtil;
import com.prilalia.yue.util.SystemUtil;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

/**
 * 用于启动中进行的用户自动登录
 */
public class AutoLoginTask extends BaseTask {

    private BaseAppCompatActivity activity;

    public AutoLoginTask(BaseAppCompatActivity activity){
        this.activity = activity;
    }

    /*
     * 请求数据部分
     * */
    public void request(int i) {
        activity.showProgressDialog("正在登录",activity,false);
        // The request is built only when F.user is set, and the int argument is unused. A
        // longitude or latitude of exactly 0, or a blank province, city or district, is left out
        // of the parameters.
        if(F.user !=null){
            putParam(BaseService.commonParam());
            if(F.loc_Longitude != 0){
                putParam("lon",""+F.loc_Longitude);
            }
            if(F.loc_Latitude != 0){
                putParam("lat",""+F.loc_Latitude);
            }
            if(StringUtil.isNotBlank(F.loc_Province)){
                putParam("province",""+F.loc_Province);
            }
            if(StringUtil.isNotBlank(F.loc_City)){
                putParam("city",""+F.loc_City);
            }
            if(StringUtil.isNotBlank(F.loc_District)){
                putParam("district",""+F.loc_District);
            }

            putParam("device", SystemUtil.getDevice());
            putParam("osVersion",SystemUtil.getOSVersion(activity));
            putParam("udid", SystemUtil.getUDID(activity));
            putParam("mac",SystemUtil.getLocalMacAddressFromBusybox());

            request(RequestEnum.POST.getRequestBuilder());
        }
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL + "/api/strawberry/user/autoLogin";
    }

    @Override
    public ViewResult getEntity() {
        return null;
    }

    /**
     * A null reply, one flagged for relogin, or one with no result counts as failure. It passes
     * the server's error message, or a default text when there is none, to autoLoginFail.
     * Otherwise the result's JSON string goes to goLogin.
     */
    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {

        //返回服务器的结果
        if(mViewResult == null || mViewResult.isRelogin() || mViewResult.getResult() == null){
            //登录失败
            autoLoginFail(mViewResult==null || mViewResult.getErrorMsg()==null?"登录失败":mViewResult.getErrorMsg());
            activity.dismissProgressDialog();
            return;
        }
        activity.dismissProgressDialog();
        goLogin(mViewResult.getResult().toString());
    }

    //登录成功之后使用
    private void goLogin(String json){
        PropertiesUtil.getInstance().setBoolean(PropertiesUtil.SpKey.needLogin, true);
        final UserDo user = JsonUtil.Json2T(json,UserDo.class);
        F.iS_LOGIN = true;
        // login takes the nick and IM credentials from the parsed user, not from F.user, which
        // still holds the previous user until the background job below replaces it.
        login(user.getNick(),user.getHxNick(),user.getHxPwd());
        new AsyncJob.AsyncJobBuilder<Boolean>()
                .doInBackground(new AsyncJob.AsyncAction<Boolean>() {
                    @Override
                    public Boolean doAsync() {
                        // With no previous F.user nothing is copied, and the new user keeps
                        // whatever token the parsed JSON set.
                        if(F.user!=null){
                            //把已有的token保存到返回的user上，不然重启之后的用户信息就丢失了
                            user.setToken(F.user.getToken());
                        }
                        F.user = user;
                        F.user.setIsMe(true);
                        //登录成功后 保存登录用户信息到数据库
                        UserDao dao = new UserDao(F.APPLICATION);
                        dao.addUser(user);
                        return true;
                    }
                })
                .doWhenFinished(new AsyncJob.AsyncResultAction<Boolean>() {
                    @Override
                    public void onResult(Boolean isFinished) {
                        // Runs after the save and reads F.user, which the background step has
                        // already replaced, so the own fragment is refreshed with the new user.
                        // Both calls expect a MainActivity instance to be registered.
                        if(isFinished){
                            //重设首次购物车变量，更新用户界面
                            BaseAppCompatActivity.getActivity(MainActivity.class)
                                    .getShopCartFragment().resetIsFirst();
                            BaseAppCompatActivity.getActivity(MainActivity.class)
                                    .getOwnFragment().refreshUserUI(F.user);
                        }else{
                            LogUtil.d_msg("登录_异步保存UserDo失败");
                        }
                    }
                })
                .create().start();
    }

    //环信登录
    private void login(final String nick, final String hxid, final String password) {
        // Exceptions thrown while starting the IM login are caught below and only printed.
        // Otherwise the outcome arrives through the callback's onSuccess or onError.
        try {
            // login easemob im
            EMChatManager.getInstance().login(hxid, password, new EMCallBack() {

                @Override
                public void onSuccess() {
                    // set current user name
                    LBApplication.getInstance().setUserName(hxid);
                    LBApplication.getInstance().setPassword(password);
                    // A failed nick update is only logged. An exception from it, or from loading
                    // groups and conversations, jumps to the catch below, which reports a failed
                    // login on the UI thread and sets F.HXisSuccess to false.
                    try {
                        // 设置当前用户的nick
                        boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(nick);
                        if (!updatenick) {
                            Log.e("LoginActivity", "update current user nick fail");
                        }
                        // ** manually load all local groups and conversations
                        EMGroupManager.getInstance().loadAllGroups();
                        EMChatManager.getInstance().loadAllConversations();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a LoginActivity host closes itself after the IM login; a
                                // MainActivity host gets autoLoginSuccess below instead.
                                if (activity instanceof LoginActivity){
                                    activity.finish();
                                }
                            }
                        });
                        LogUtil.d_msg("环信登录成功");
                        activity.dismissProgressDialog();
                        // F.HXisSuccess holds the IM login result globally: true here, false in
                        // both failure paths.
                        F.HXisSuccess = true;
                        if(activity instanceof MainActivity){
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((MainActivity)activity).autoLoginSuccess();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                autoLoginFail("登录失败");
                                activity.dismissProgressDialog();
                                LogUtil.d_msg("环信登录失败");
                                F.HXisSuccess = false;
                            }
                        });
                    }
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, final String message) {

                    // Failure handling and the toast are posted through runOnUiThread. The toast
                    // joins the Login_failed string with the error message from the IM library.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            autoLoginFail("登录失败");
                            activity.dismissProgressDialog();
                            LogUtil.d_msg("环信登录失败");
                            F.HXisSuccess = false;
                            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.Login_failed) + message,
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }catch (Exception e1){
            e1.printStackTrace();
        }
    }

    /**
     * Forwards the message only when the host is MainActivity. For any other activity, such as a
     * LoginActivity, a failure triggers no callback here.
     */
    private void autoLoginFail(String errorMsg){
        if(activity instanceof  MainActivity){
            ((MainActivity)activity).autoLoginFail(errorMsg);
        }
    }



    @Override
    public void doFail(String msg) {
        // The network failure text in msg is ignored in favour of the default text.
        autoLoginFail("登录失败");
        activity.dismissProgressDialog();
    }

    @Override
    public void doAfter() {
        activity.dismissProgressDialog();
    }
}
