/*
 * Lists the videos found on the device and lets the user pick one for a post or a reward.
 * initContent starts a background scan through VideoProvider and, back on the UI thread, installs
 * an adapter when anything was found. A tap on a row checks the path and length, asks for
 * confirmation, then passes the path on according to type and closes both this host and the
 * recorder screen. A long press opens the file in an external player.
 */
package com.prilalia.yue.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalia.yue.R;
import com.prilalia.yue.adapter.VideoInfoAdapter;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.base.BaseFragment;
import com.prilalia.yue.dao.domain.user.Video;
import com.prilalia.yue.recorder.activity.MediaRecorderActivity;
import com.prilalia.yue.ui.activity.SendForumsVideoActivity;
import com.prilalia.yue.ui.activity.SendRewardVideoActivity;
import com.prilalia.yue.util.VideoProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment {

	private List<Video> mVideos;
	@Bind(R.id.listview)ListView mListView;
	/**
	 * Read from the host activity's intent in initHead, defaulting to 0. Values other than 0 and 1
	 * make the confirm button do nothing.
	 */
	private int type =0;//0贴，1悬赏

	public VideoFragment() {
		super(R.layout.fragment_videoplay_layout);
	}



	@OnClick({})
	public void OnClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	protected void initHead() {
		type  = getActivity().getIntent().getIntExtra("type",0);

	}

	@Override
	protected void initContent() {
	  scanVideo();

	}
	private void scanVideo(){
		final BaseAppCompatActivity activity = (BaseAppCompatActivity)getActivity();
		activity.showLoadingDialog("正在加载");
		// The scan runs off the UI thread. The result is handed back through runOnUiThread before
		// any dialog or list is touched; the thread keeps its own handle on the host, since
		// getActivity() is null once the user has left, and then the list is not filled.
		new Thread(){
			@Override
			public void run() {
				super.run();
				mVideos = new ArrayList<Video>();
				VideoProvider videoProvider  = new VideoProvider(activity);
				mVideos = videoProvider.getList();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The loading dialog is closed before the isAdded check, so it is
						// dismissed even when the fragment has gone.
						activity.dismissLoadingDialog();
						if (!isAdded()) return;
						if (mVideos.size() > 0) {
							setAdapter();
						} else {
							showToast("木有扫描到视频!");

						}
					}
				});

			}
		}.start();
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


	private void setAdapter(){
		VideoInfoAdapter infoAdapter = new VideoInfoAdapter((BaseAppCompatActivity)getActivity(),mVideos);
		mListView.setAdapter(infoAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// Positions map straight into mVideos, the same list the adapter was built from.
				String path = mVideos.get(position).getPath();
				Log.v("test","Path:="+path);
				if (path != null) {
				  // The limit is 300 * 1000 = 300000 in the units getDuration returns. A video of
				  // exactly 300000 is accepted because the test is strictly greater.
				  if(mVideos.get(position).getDuration()>300*1000){
					  showToast("请选择视频小于5分钟的哦~");
				  }else{
					  ((BaseAppCompatActivity)getActivity()).showConfirmDialog(null,"确定选择该视频吗",null,null,new View.OnClickListener() {
						  @Override
						  public void onClick(View v) {
							  if(type==0){
								  Intent intent = new Intent(getActivity(), SendForumsVideoActivity.class);
								  intent.putExtra("VIDEO_TAG",mVideos.get(position).getPath());
								  startActivity(intent);
								  // The path goes to a newly started posting screen. Then the
								  // recorder activity, found through
								  // BaseAppCompatActivity.getActivity, and this host are both
								  // finished, so back does not return to them.
								  BaseAppCompatActivity.getActivity(MediaRecorderActivity.class).finish();
								  getActivity().finish();
							  }else if(type==1){
								  // For rewards no new screen starts. The path is handed to the
								  // existing SendRewardVideoActivity, and only when its instance
								  // is set.
								  if(SendRewardVideoActivity.instance!=null)
								  BaseAppCompatActivity.getActivity(SendRewardVideoActivity.class).setVideoPlace(mVideos.get(position).getPath());
								  BaseAppCompatActivity.getActivity(MediaRecorderActivity.class).finish();
								  getActivity().finish();
							  }


						  }
					  },getActivity());
				  }
				}else {
					((BaseAppCompatActivity)getActivity()).showToast("获取视频地址失败！");
				}
			}
		});
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
				// The path becomes a file Uri with a generic video MIME type, so the system picks
				// an installed player.
				File file  =  new File(mVideos.get(position).getPath());
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "video/*");
				startActivity(intent);

				// The long press is consumed, so no item click follows it.
				return true;
			}
		});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs the generated unbind, which clears mListView once the view is destroyed.
		ButterKnife.unbind(this);
	}

}
