/*
 * Hosts the community tab: a title, a three-tab strip, a container whose content is rebuilt for
 * each tab, a sign-in icon, and buttons for posting and for the circle list. initContent fills the
 * tab titles. On each tab selection, changeCommunityView replaces the container's child with a new
 * CommunityView for that tab's list key. OnClick receives all bound clicks and branches by view id
 * into login, the post-type sheet, the module screen or the sign dialog. Both dialogs are built
 * once on demand, kept in fields, and dismissed in onDestroy along with network requests tagged
 * with this fragment.
 */
package com.prilalia.yue.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalia.yue.F;
import com.prilalia.yue.MainActivity;
import com.prilalia.yue.R;
import com.prilalia.yue.adapter.ModuleFragmentPagerAdapter;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.base.BaseFragment;
import com.prilalia.yue.okhttp.OkHttpUtils;
import com.prilalia.yue.recorder.activity.MediaRecorderActivity;
import com.prilalia.yue.task.UserSignTask;
import com.prilalia.yue.ui.activity.LoginActivity;
import com.prilalia.yue.ui.activity.ModuleActivity;
import com.prilalia.yue.ui.activity.SearchActivity;
import com.prilalia.yue.ui.activity.SendForums1Activity;
import com.prilalia.yue.ui.activity.SendRewardVideoActivity;
import com.prilalia.yue.ui.view.CommunityView;
import com.prilalia.yue.util.LogUtil;
import com.prilalia.yue.util.PropertiesUtil;
import com.prilalia.yue.util.StringUtil;
import com.prilalia.yue.view.dialog.PostRewardDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TabCommunityFragment extends BaseFragment {
	public BaseAppCompatActivity activity;
	@Bind(R.id.title_name)		TextView title_name;
	@Bind(R.id.system_msg_point)
	TextView system_msg_point;
	
	 private List<String> mTitleList = new ArrayList<>();
	 @Bind(R.id.mainLayout)LinearLayout mainLayout;
	 private CommunityView communityView;
	 @Bind(R.id.img_sign_check)	ImageView img_sign_check;
	 @Bind(R.id.layout_tab_change)	LinearLayout layout_tab_change;
	 @Bind(R.id.iv_tab)	ImageView	iv_tab;
	 @Bind(R.id.tabLayout)
	 TabLayout tabLayout;
	 
	 @Bind(R.id.iv_send_forums)	ImageView	iv_send_forums;
	 @Bind(R.id.tx_plate)	ImageView	tx_plate;
	 private int index = 0;
	 Intent intent;
	 private Dialog dialog;
	public TabCommunityFragment() {
		super(R.layout.fragment_tab_community);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Fills every @Bind field through the generated ViewBinder. Every later method that
		// touches title_name, tabLayout or the icons relies on this having run.
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	protected void initHead() {
	}
public void ShowView(boolean isShow) {
		// The post button and the circle icon are always shown or hidden together.
		iv_send_forums.setVisibility(isShow?View.VISIBLE:View.GONE);
		tx_plate.setVisibility(isShow?View.VISIBLE:View.GONE);
	}
public void ShowTopView(boolean isShow) {
	// Forwards to the CommunityView currently in mainLayout. Before the first changeCommunityView
	// there is none, and the call does nothing.
	if(communityView!=null) communityView.ShowTopView(isShow);
	}
	@Override
	protected void initContent() {
		activity = (BaseAppCompatActivity) getActivity();
		title_name.setText("社区");
		
		mTitleList.add("全部");
		mTitleList.add("最新");
		mTitleList.add("精华");
		showTab(true);
		// The adapter gets no fragments, only the three titles, and is used solely to create the
		// tabs. The content below the tabs is swapped by changeCommunityView rather than paged.
		ModuleFragmentPagerAdapter mAdapter = new ModuleFragmentPagerAdapter(activity.getSupportFragmentManager(), null, mTitleList);
        tabLayout.setTabsFromPagerAdapter(mAdapter); 
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			LogUtil.d_msg("onTabUnselected:"+tab.getPosition());
				
			}
			
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				LogUtil.d_msg("tab_selected:"+tab.getPosition());
				// index keeps the selected position so changeCommunityView can map it through
				// getKey. Reselecting the current tab only logs and keeps the existing view.
				index = tab.getPosition();
				changeCommunityView();
				
			}
			
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				LogUtil.d_msg("onTabReselected:"+tab.getPosition());
				
			}
		});
		// Builds the first list with index still 0, which gives key 0, without waiting for a tab
		// event.
		changeCommunityView();
	}

	private Fragment getFragment(int position) {

		CommunityFragment fragment = new CommunityFragment();

		Bundle bundle = new Bundle();

		bundle.putInt("key", position);

		fragment.setArguments(bundle);
		return fragment;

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

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		OkHttpUtils.getInstance().cancelTag(this);
		if (dialog != null) dialog.dismiss();
		if (signDilog != null) signDilog.dismiss();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	PostRewardDialog signDilog = null;
	/**
	 * 显示签到图标
	 * 
	 * @param isShow
	 */
	public void showSignIcon(boolean isShow) {
		// Acts only when the requested state differs from the current visibility, so repeated
		// calls with the same flag do not replay the slide animation.
		if(img_sign_check.getVisibility() != (isShow ? View.VISIBLE : View.GONE)){
			Calendar now = Calendar.getInstance(); 
			// Today's date as year, month and day joined with Chinese markers. Calendar.MONTH is
			// zero-based, so a MONTH of 0 becomes 1. The string has to match the stored Sign_Board
			// value exactly for the check below.
			String  signData = now.get(Calendar.YEAR)+"年"+(now.get(Calendar.MONTH) + 1 )+"月"+ now.get(Calendar.DATE)+"日";
			String localData = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.Sign_Board,"");
			// When the stored string equals today's, the icon is hidden without animation even if
			// isShow is true. An empty or different stored value falls through to the animated
			// show/hide.
			if(StringUtil.isNotBlank(localData)&&localData.equals(signData)){
				img_sign_check.setVisibility(View.GONE);
			}else{
				img_sign_check.startAnimation(AnimationUtils.loadAnimation(getActivity(), isShow ? R.anim.slide_in_from_right : R.anim.slide_out_to_right));
				img_sign_check.setVisibility(isShow ? View.VISIBLE : View.GONE);
			}
		}
	}

	public void userSign() {
	   // Signing needs a user whose getIsMe() is true. Otherwise, including when no user is set,
	   // the login screen opens instead.
	   if (F.user != null && F.user.getIsMe()) { //用户
		   Calendar now = Calendar.getInstance(); 
		   String  signData = now.get(Calendar.YEAR)+"年"+(now.get(Calendar.MONTH) + 1 )+"月"+ now.get(Calendar.DATE)+"日";
		   new  UserSignTask((BaseAppCompatActivity)getActivity()).request(signData);
		}else{
			startActivity(new Intent(getActivity(), LoginActivity.class));  
		}
	}

	@OnClick({R.id.img_sign_check,R.id.layout_tab_change,R.id.iv_send_forums,R.id.tx_plate})
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_send_forums:
		     // With no user set, posting is redirected to login and the sheet is not shown.
		     if(F.user==null) {
		    	 	intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
		    	 	return; 
		     }
		     showPostDialog();
			
			break;
		case R.id.img_search:
			startActivity(new Intent(getActivity(), SearchActivity.class));
			break;
		case R.id.tx_plate://圈子
			//隐藏红点
			if(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.ForumsRedPoint,true)){
				system_msg_point.setVisibility(View.INVISIBLE);
				PropertiesUtil.getInstance().setBoolean(PropertiesUtil.SpKey.ForumsRedPoint, false);
			}
					intent =new Intent(getActivity(),ModuleActivity.class);
					startActivity(intent);
			
			break;
		case R.id.img_sign_check:
			// The dialog is created on the first tap and reused after that. Its constructor takes
			// the host as MainActivity, so this branch needs the fragment to sit inside
			// MainActivity.
			if(signDilog ==null){
				signDilog = new PostRewardDialog((MainActivity)getActivity(),true,true, R.drawable.img_sign_big, "签到领草币，快来戳戳戳！",  "我要签到", null, null);
				signDilog.setOneClick(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						signDilog.dismiss();
						userSign();
					}
				});		
				
			}
			signDilog.showDialog();
		default:
			break;
		}
	}
	
	private void changeCommunityView(){
		// The previous CommunityView is removed and dropped; every tab change builds a fresh one,
		// so the list state of the tab being left is not kept.
		mainLayout.removeAllViews();
		communityView = new CommunityView((BaseAppCompatActivity)getActivity(), getKey(index), null);
		mainLayout.addView(communityView);
	}
	// maps the tab position to the list type key of CommunityView
	private int getKey(int t){
		// Positions 1 and 2 swap. Position 1 (second tab) gives key 2, position 2 gives key 1, and
		// position 0 or any other value gives 0.
		if(t==1) return 2;
		else  if(t==2) return 1;
		else
			return 0;
	}
	public void showTab(boolean isShow) {
		tabLayout.setVisibility(isShow?View.VISIBLE:View.GONE);
	}
public void showPostDialog(){
		// Built on the first call and reused, so the click handlers below are attached only once.
		if(dialog == null) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_posting, null);
			ImageView btn_cancel = (ImageView) view.findViewById(R.id.btn_cancel);
			LinearLayout	layout_video = (LinearLayout) view.findViewById(R.id.layout_video);
			LinearLayout	layout_txt = (LinearLayout) view.findViewById(R.id.layout_txt);
			LinearLayout	layout_reward = (LinearLayout) view.findViewById(R.id.layout_reward);
			dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
			dialog.setContentView(view);
			Window dialogWindow = dialog.getWindow();
			// Bottom gravity, zero x/y offsets and a MATCH_PARENT width together make the sheet
			// span the full screen width at the bottom edge.
			dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.x = 0;
			lp.y = 0;
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			dialogWindow.setAttributes(lp);
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});
			layout_txt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					intent =new Intent(getActivity(), SendForums1Activity.class);
						// The type goes in as a byte, so the receiving screen has to read it as a
						// byte extra.
						intent.putExtra("SendForums_Type", (byte) 0);
					startActivity(intent);
				}
			});
			
			layout_video.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
                   startActivity(new Intent(getActivity(), MediaRecorderActivity.class));
               }
			});
			
			layout_reward.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (F.user == null) {
						startActivity(new Intent(getActivity(), LoginActivity.class));// 未登录
						return;
					} else {
						// A user whose sex value is 1 gets a toast and no reward screen. Any other
						// value continues to SendRewardVideoActivity.
						if (F.user.getSex() == 1) {
							showToast("只有女用户才能才悬赏哦~");
							return;
						}
					}
					startActivity(new Intent(getActivity(), SendRewardVideoActivity.class));// 发布悬赏
				}
			});
		}


		dialog.show();
	}
}
