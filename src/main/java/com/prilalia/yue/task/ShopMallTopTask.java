/*
 * Fetches the mall's top advert block with a GET and gives it to
 * ShopMallFragment.refreshHeadResult. On failure it calls the same method with null, so the
 * fragment handles both outcomes in one place.
 */
package com.prilalia.yue.task;

import com.prilalia.yue.F;
import com.prilalia.yue.dao.domain.shop.AdverModel;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.ui.fragment.ShopMallFragment;
import com.prilalia.yue.util.JsonUtil;

/** 商城顶部广告，之后加载第一页 */
public class ShopMallTopTask extends BaseTask {
    private ShopMallFragment fragment;

    public ShopMallTopTask(ShopMallFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * index is ignored; only the common params are sent.
     */
    public void request(int index) {
        putParam(BaseService.commonParam());
        request(RequestEnum.GET.getRequestBuilder());
    }

    @Override
    public String getUrl() { return F.PROXY_SERVER_URL + "/api/strawberry/mall/top"; }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        // String.valueOf turns a null result into the text "null" for the parser instead of
        // throwing a NullPointerException.
        fragment.refreshHeadResult(JsonUtil.Json2T(String.valueOf(mViewResult.getResult()), AdverModel.class));
    }

    @Override
    public void doFail(String msg) {
        fragment.refreshHeadResult(null);
    }

    @Override
    public void doAfter() {}

    @Override
    public ViewResult getEntity() { return null; }
}
