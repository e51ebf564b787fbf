package com.prilalia.yue.ui.activity;

import com.prilalia.yue.base.BaseAppCompatActivity;

/** 商品搜索 */
public class SearchActivity extends BaseAppCompatActivity {
}
