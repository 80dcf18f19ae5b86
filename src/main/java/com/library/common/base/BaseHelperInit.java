package com.library.common.base;

import android.view.View;

/**
 * Hook called right after setContentView or onCreateView. The view may be null when the layout is
 * absent or loaded later through a ViewStub.
 */
public interface BaseHelperInit {

    /**
     * desc:  第一个执行方法 ，一般用于Activity中的setContentView 或 fragment中的的onCreateView 后边方法
     * 初始化 {@link androidx.viewbinding.ViewBinding}
     *
     * @param viewBinding 但因为布局文件过大，需要使用{@link android.view.ViewStub}延迟加载部分布局，则不在这里进行初始化binding，
     *                    需要在对应延迟加载的void {@link android.view.ViewStub#inflate} 回调接口中单独处理binding 但这里可以传入null值
     */
    default void initViewBinding(View viewBinding) {

    }
}
