package com.prilalia.yue.ui.activity;

import com.prilalia.yue.base.BaseAppCompatActivity;

/** 商品分类 */
public class ShopNavActivity extends BaseAppCompatActivity {
}
