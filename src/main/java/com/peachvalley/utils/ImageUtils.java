/*
 * Displays network images through the Universal Image Loader singleton, which initImageLoader must
 * set up with its default configuration before any display call. RoundedDisplay fixes one set of
 * options: corner radius, one placeholder for loading, empty URL and failure, and memory plus disk
 * caching. It reuses them for each image; setHospitalImage uses the loader's defaults instead.
 */
package com.peachvalley.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.seldafen.app.BaseApplication;
import com.seldafen.common.CommonConstantDef;

/**
 * 网络图片显示，基于Universal Image Loader
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    public static void initImageLoader(Context context) {
        // The library throws IllegalStateException if a display method runs before this.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }

    public static RoundedDisplay getRoundedDisplay() {
        // The corner radius comes from CommonConstantDef, and the placeholder resource is 0.
        return new RoundedDisplay(CommonConstantDef.getDefaultRoundPix(BaseApplication.getInstance()), 0);
    }

    /**
     * 圆形头像，加载中和失败时显示默认图
     */
    public static void setRoundAvatar(String url, ImageView imageView, int defaultResId) {
        // Integer.MAX_VALUE >> 2 is 536870911, a radius far beyond any image size, so the corners
        // meet and a square image shows as a circle.
        new RoundedDisplay(Integer.MAX_VALUE >> 2, defaultResId).setImage(url, imageView);
    }

    public static void setHospitalImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    public static class RoundedDisplay {
        private final DisplayImageOptions mOptions;

        RoundedDisplay(int cornerRadiusPixels, int defaultResId) {
            mOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(defaultResId)
                    .showImageForEmptyUri(defaultResId)
                    .showImageOnFail(defaultResId)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .displayer(new RoundedBitmapDisplayer(cornerRadiusPixels))
                    .build();
        }

        public void setImage(String url, ImageView imageView) {
            ImageLoader.getInstance().displayImage(url, imageView, mOptions);
        }
    }
}
