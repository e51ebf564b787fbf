package com.prilalia.yue.ui.activity;

import com.prilalia.yue.base.BaseAppCompatActivity;

/** 圈子 */
public class ModuleActivity extends BaseAppCompatActivity {
}
