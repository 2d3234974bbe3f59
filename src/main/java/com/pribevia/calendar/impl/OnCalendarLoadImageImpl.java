package com.pribevia.calendar.impl;

import android.widget.ImageView;

/**
 * The library loads no images itself: day covers are shown through this implementation.
 */
public interface OnCalendarLoadImageImpl {

    /**
     * 加载图片
     *
     * @param imageView 显示的View
     * @param imageUrl  网络地址或本地路径
     */
    void loadImage(ImageView imageView, String imageUrl);
}
