/*
 * Loads one page of mall items for a category and passes it to ShopMallFragment, as either a
 * refresh or a load-more depending on the flag set at construction. The constructor puts catId,
 * page and size into the params. request adds the common params and sends a GET.
 */
package com.prilalia.yue.task;

import com.prilalia.yue.F;
import com.prilalia.yue.dao.domain.shop.ItemListModel;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.ui.fragment.ShopMallFragment;
import com.prilalia.yue.util.JsonUtil;

public class ShopMallTask extends BaseTask {
    private ShopMallFragment fragment;
    private boolean isLoadMore;

    public ShopMallTask(ShopMallFragment fragment, int catId, int page, int count, boolean isLoadMore) {
        this.fragment = fragment;
        this.isLoadMore = isLoadMore;
        putParam("catId", catId + "");
        putParam("page", page + "");
        putParam("size", count + "");
    }

    /**
     * index is ignored. Calling request again re-adds the same keys, which the LinkedHashMap
     * overwrites in place.
     */
    public void request(int index) {
        putParam(BaseService.commonParam());
        request(RequestEnum.GET.getRequestBuilder());
    }

    @Override
    public String getUrl() { return F.PROXY_SERVER_URL + "/api/strawberry/mall/items"; }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        // BaseTask calls doSuccess for any parsed 2xx body, even when ok is false. For
        // {"ok":false,"errorMsg":"x"} the result is null, so this throws, and doFail receives "x".
        if (mViewResult.getResult() == null) throw new Exception(mViewResult.getErrorMsg());
        ItemListModel model = JsonUtil.Json2T(mViewResult.getResult().toString(), ItemListModel.class);
        // A refresh gets the whole model with true; a load-more gets only the item list.
        if (isLoadMore) fragment.loadMoreSuccess(model.getItems());
        else fragment.refreshSuccess(model, true);
    }

    @Override
    public void doFail(String msg) {
        // A load-more failure is handed to the fragment. A refresh failure stops the swipe spinner
        // and shows msg, which is the server error text, BaseTask's network or status text, or an
        // exception message.
        if (isLoadMore) {
            fragment.loadMoreFail();
        } else {
            fragment.mSwipeContainer.setRefreshing(false);
            fragment.showToast(msg);
        }
    }

    /**
     * Nothing needs to run after either outcome.
     */
    @Override
    public void doAfter() {}

    @Override
    public ViewResult getEntity() { return null; }
}
