/*
 * Fetches the main-app banner list with a GET and hands it to ShopFragment.postHeadSuccess. A
 * missing result and a request failure both pass null, so the fragment must treat null as having
 * no banners.
 */
package com.prilalia.yue.task;

import com.prilalia.yue.F;
import com.prilalia.yue.dao.domain.BannerModel;
import com.prilalia.yue.dao.enums.AppEnum;
import com.prilalia.yue.dao.enums.RequestEnum;
import com.prilalia.yue.service.BaseService;
import com.prilalia.yue.service.ViewResult;
import com.prilalia.yue.task.base.BaseTask;
import com.prilalia.yue.ui.fragment.ShopFragment;
import com.prilalia.yue.util.JsonUtil;

import java.util.List;

/**
 * Banner获取数据task
 */
public class BannerTask extends BaseTask{

    private ShopFragment fragment;

    public BannerTask(ShopFragment fragment) {
        this.fragment = fragment;
    }

    /*
    * 请求数据部分
    * */
    public void request(int mode) {
        // The mode argument is not used; the request always carries the Android client tag, the
        // common parameters and the main app type.
        putParam("client","Android");
        putParam(BaseService.commonParam());
        putParam("app",""+ AppEnum.MAIN.getType());
        request(RequestEnum.GET.getRequestBuilder());
    }

    @Override
    public String getUrl() {
        return F.PROXY_SERVER_URL+"/api/banner/main/get";
    }

    @Override
    public ViewResult getEntity() {
        return null;
    }

    @Override
    public void doSuccess(ViewResult mViewResult) throws Exception {
        if(mViewResult == null || mViewResult.getResult() == null){
            fragment.postHeadSuccess(null);
            return;
        }
        // The result's string form is parsed as a JSON array of BannerModel.
        List<BannerModel> banners = JsonUtil.Json2List(mViewResult.getResult().toString(),BannerModel.class);
       fragment.postHeadSuccess(banners);
    }

    @Override
    public void doFail(String msg) {
        fragment.postHeadSuccess(null);
    }

    @Override
    public void doAfter() {

    }
}
