/*
 * Shows shop items in a two-column staggered grid with a banner header, pull-to-refresh and
 * endless paging. onCreateView binds the views, and initContent then builds the grid, wraps the
 * item adapter for header and footer, and registers the refresh and scroll listeners. initLocation
 * shows any cached list, then starts a refresh when there is no cache or it is over an hour old.
 * refreshHeadResult stores the advert data and asks ShopMallTask for page 1. refreshSuccess,
 * loadMoreSuccess and loadMoreFail take the list results and update the shared page, loadMore and
 * footer state that the scroll listener reads.
 */
package com.prilalia.yue.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalia.yue.F;
import com.prilalia.yue.R;
import com.prilalia.yue.adapter.recyclerview.ShopAdapter;
import com.prilalia.yue.adapter.recyclerview.base.EndlessRecyclerOnScrollListener;
import com.prilalia.yue.adapter.recyclerview.base.ExStaggeredGridLayoutManager;
import com.prilalia.yue.adapter.recyclerview.base.HeaderAndFooterRecyclerViewAdapter;
import com.prilalia.yue.adapter.recyclerview.base.HeaderSpanSizeLookup;
import com.prilalia.yue.adapter.recyclerview.base.RecyclerViewUtils;
import com.prilalia.yue.adapter.recyclerview.base.others.LoadingFooter;
import com.prilalia.yue.adapter.recyclerview.base.others.RecyclerViewStateUtils;
import com.prilalia.yue.base.BaseAppCompatActivity;
import com.prilalia.yue.base.BaseFragment;
import com.prilalia.yue.dao.domain.shop.AdverModel;
import com.prilalia.yue.dao.domain.shop.ItemListModel;
import com.prilalia.yue.dao.domain.shop.ItemModel;
import com.prilalia.yue.task.ShopMallTask;
import com.prilalia.yue.task.ShopMallTopTask;
import com.prilalia.yue.ui.activity.SearchActivity;
import com.prilalia.yue.ui.activity.ShopNavActivity;
import com.prilalia.yue.util.ItemNavIrregularUtil;
import com.prilalia.yue.util.ScreenUtil;
import com.prilalia.yue.util.SwipContainerUtiles;
import com.prilalia.yue.view.FlycoBannerView;

import java.util.List;

/**
 * @title 商城
 */
public class ShopMallFragment extends BaseFragment implements
        EndlessRecyclerOnScrollListener.RollPositionCallBack,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Package-visible rather than private because the binder assigns it directly; it is null
     * before binding and after onDestroyView.
     */
    @Bind(R.id.my_recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.swipe_container)
    public SwipeRefreshLayout mSwipeContainer;

    @OnClick(R.id.shop_return_top)
    public void setShop_return_top(View view) {
        // Position 0 of the wrapping adapter, which is the header once one has been set.
        recyclerView.smoothScrollToPosition(0);
    }

    @Bind(R.id.shop_return_top)
    RelativeLayout shop_return_top;

    @OnClick(R.id.btn_advert)
    public void btn_advert(View view) {
    }

    @Bind(R.id.btn_advert)
    RelativeLayout btn_advert;

    @OnClick(R.id.go_Nav)
    public void go_Nav(View view) {
        Intent intent = new Intent(getActivity(), ShopNavActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.img_search)
    public void OnClick(View v) {
        // Only img_search is bound to this handler, so any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.img_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    //第一页
    int page = 1;
    /**
     * Inflated once in initContent and reused; layout_banner is the container inside it that gets
     * refilled on each refresh.
     */
    private View header = null;
    private LinearLayout layout_banner = null;
    /**
     * Page size. It is passed to each request, and a page shorter than this marks the end of the
     * list.
     */
    private static final int REQUEST_COUNT = 20;
    /**
     * True only when the last page came back full; the scroll listener reads it to choose between
     * loading more and showing the end footer.
     */
    private boolean loadMore = false;
    private ShopAdapter shopListAdapter = null;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    private AdverModel adverModel = null;
    /**
     * Passed to every ShopMallTask; it is not changed anywhere in this class.
     */
    private int ShopCatId = 0;
    private ItemListModel itemListModel = null;
    /**
     * Cache age limit in milliseconds: 60 * 60 * 1000 = 3,600,000.
     */
    private long currentTime = 60 * 60 * 1000;//默认一个小时
    StaggeredGridLayoutManager mLayoutManager;

    public ShopMallFragment() {
        super(R.layout.fragment_shop_mall);
    }

    @Override
    protected void initHead() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The bound fields stay null until this runs, so initContent must come after it.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initContent() {
        // The advert button is hidden unless F.AdvertSwitch is set.
        if (!F.AdvertSwitch) {
            btn_advert.setVisibility(View.GONE);
        }
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        //Adapter
        shopListAdapter = new ShopAdapter((BaseAppCompatActivity) getActivity());
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(shopListAdapter);
        recyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        //处理加载状态变成全占一行显示
        ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The lookup reads the wrapping adapter through getAdapter, so this must follow
        // setAdapter. This manager then replaces the plain one set above, with a span count of 2.
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter(), manager.getSpanCount()));
        recyclerView.setLayoutManager(manager);
        //下拉刷新
        mSwipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeContainer.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(mOnScrollListener);
        // Routes the listener's position reports back to RollPosition.
        mOnScrollListener.setRollPosstionListener(this);
        // Requires the host activity to be a BaseAppCompatActivity; the cast fails otherwise.
        header = ((BaseAppCompatActivity) getActivity()).getLocalView(R.layout.shop_header);
        layout_banner = (LinearLayout) header.findViewById(R.id.layout_banner);
    }

    /**
     * Gives each item space on its left, right and bottom, and space on top only for adapter
     * position 0. It also pads the parent by 3dp converted to pixels.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {


            outRect.left = space;
            outRect.right = space;
            int size = ScreenUtil.dip2px(getActivity(), 3);
            parent.setPadding(size, size, size, size);
            outRect.bottom = space;
            if (parent.getChildAdapterPosition(view) == 0)
                outRect.top = space;
        }
    }


    @Override
    protected void initLocation() {
        //先显示缓存
        if (itemListModel != null && itemListModel.getItems() != null && itemListModel.getItems().size() > 0) {
            // Passing false leaves the swipe spinner as it is, because no network request has
            // finished yet.
            refreshSuccess(itemListModel, false);
        }
        // The cache age is measured against the millisecond clock. For example, a cache made 61
        // minutes ago is 3,660,000 ms old, which exceeds 3,600,000, so the container is set
        // refreshing through SwipContainerUtiles.
        if (itemListModel == null || (System.currentTimeMillis() - itemListModel.getCtime()) > currentTime)
            SwipContainerUtiles.setRefreshing(mSwipeContainer, true, true);
    }

    @Override
    protected void isShow() {

    }

    @Override
    protected void isGone() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /********************
     * onDestroyView中进行解绑操作
     ********************/
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four bound view fields so the destroyed layout's views are not held by the
        // fragment.
        ButterKnife.unbind(this);
    }

    /**
     * Stores the advert model first so refreshSuccess can check its skus when deciding on the
     * header. It then asks for page 1; the last argument is false here and true in requestData.
     */
    public void refreshHeadResult(AdverModel adverModel) {
        this.adverModel = adverModel;
        new ShopMallTask(this, ShopCatId, 1, REQUEST_COUNT, false).request(0);

    }


    /**
     * Caches the model for initLocation. isRefresh stops the spinner only for a network result,
     * not for a cache replay.
     */
    public void refreshSuccess(ItemListModel mItemListModel, boolean isRefresh) {
        itemListModel = mItemListModel;
        if (isRefresh)
            mSwipeContainer.setRefreshing(false);

        if (mItemListModel.getBanners() != null || (adverModel != null && adverModel.getSkus() != null && adverModel.getSkus().size() > 0)) {
            // The first time, the header is attached through RecyclerViewUtils. Afterwards
            // layout_banner is emptied and refilled in place, so banners and categories are not
            // added twice.
            if (!(mHeaderAndFooterRecyclerViewAdapter.getHeaderView() != null && header != null && layout_banner != null)) {
                RecyclerViewUtils.setHeaderView(recyclerView, getHeader(mItemListModel));
            } else {
                layout_banner.removeAllViews();
                getHeader(mItemListModel);
            }
        }

        if (mItemListModel.getItems() != null && mItemListModel.getItems().size() > 0) {
            // The next load-more asks for page 2. An empty or null list leaves both page and the
            // adapter data unchanged.
            page = 2;
            shopListAdapter.setDatas(mItemListModel.getItems());
        }

        // For example, 20 items allow more loading, while 12 items end the list.
        if (mItemListModel.getItems() != null && mItemListModel.getItems().size() >= REQUEST_COUNT) {
            loadMore = true;
        } else {
            loadMore = false;
        }
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    /**
     * page moves on only when items arrive. For example, a page-2 request returning 20 items sets
     * page to 3 and keeps loadMore true.
     */
    public void loadMoreSuccess(List<ItemModel> itemModels) {
        if (itemModels != null && itemModels.size() > 0) {
            page++;
            shopListAdapter.addDataLists(itemModels);
        }

        if (itemModels != null && itemModels.size() >= REQUEST_COUNT) {
            loadMore = true;
        } else {
            loadMore = false;
        }
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    public void loadMoreFail() {
        // Shows the network-error footer with mFooterClick attached, so tapping the footer retries
        // the same page.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
    }

    public View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The footer is set to Loading before the request so the scroll listener's Loading
            // check blocks a duplicate request meanwhile.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData(true);
        }
    };

    /**
     * Only appends to layout_banner and returns the shared header, so on a rebuild the caller must
     * clear layout_banner first.
     */
    private View getHeader(ItemListModel mItemListModel) {
        if (F.ISSHOW) {
            //顶部轮播
            if (mItemListModel.getBanners() != null && mItemListModel.getBanners().size() != 0)
                layout_banner.addView(FlycoBannerView.getBannerView((BaseAppCompatActivity) getActivity(), R.layout.include_header_banner, mItemListModel.getBanners())); // 添加顶部轮播
            //添加分类
            layout_banner.addView(ItemNavIrregularUtil.getCateView((BaseAppCompatActivity) getActivity()));
        }
        //轮播下的快捷菜单
        if (mItemListModel.getNavs() != null && mItemListModel.getNavs().size() != 0) {
        }
        //广告下2个位子的单品
        if (F.ISSHOW && adverModel != null && adverModel.getSkus() != null)
            layout_banner.addView(ItemNavIrregularUtil.getView((BaseAppCompatActivity) getActivity(), adverModel));
        return header;
    }

    /**
     * A load-more request uses the current page; anything else restarts from the top through
     * onRefresh.
     */
    public void requestData(boolean loadMoreData) {
        if (loadMoreData)
            new ShopMallTask(this, ShopCatId, page, REQUEST_COUNT, true).request(0);
        else
            onRefresh();
    }

    /**
     * 下拉刷新
     **/
    @Override
    public void onRefresh() {
        // Starts the top request only; the list itself is requested later in refreshHeadResult.
        new ShopMallTopTask(this).request(0);
    }

    /**
     * 用于显示或者隐藏  返回到顶部的view
     * 当 position 大于 10 时 则显示, 否则隐藏
     */
    @Override
    public void RollPosition(int position) {
        if (position > 10) {
            // The visibility is checked first so it is set again only when it actually changes.
            if (shop_return_top.getVisibility() != View.VISIBLE)
                shop_return_top.setVisibility(View.VISIBLE);
        } else if (shop_return_top.getVisibility() != View.GONE) {
            shop_return_top.setVisibility(View.GONE);
        }
    }

    /**
     * Created with the field so it already exists when initContent registers it and sets its
     * position callback.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
            // An earlier request is still in flight, so a second one is not started.
            if (state == LoadingFooter.State.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }

            // When loadMore is false the last page was short, so the end footer is shown instead
            // of requesting again.
            if (loadMore) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                requestData(true);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
            }

        }
    };
}
