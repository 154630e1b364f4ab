/*
 * Loads images into ImageView targets with Glide from a URL, an app resource or a local file path,
 * optionally through GlideCircleTransform. Every load except loadCircleImage shows the
 * font_black_6 color resource while loading and on failure, and all loads fade in. The Context
 * given to the constructor is the one passed to Glide.with and used to build resource URIs.
 */
package com.zenvomex.agent.util.dropdownmenu;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.zenvomex.agent.R;
import com.bumptech.glide.Glide;

/**
 * 加载图片工具类
 */
public class ImageManager
{
    public static final String ANDROID_RESOURCE = "android.resource://";
    public static final String FOREWARD_SLASH   = "/";

    private Context            mContext;

    public ImageManager(Context mContext)
    {
        this.mContext = mContext;
    }

    public Uri resourceIdToUri(int resourceId)
    {
        // 如：android.resource://包名/资源ID
        return Uri.parse(ANDROID_RESOURCE + mContext.getPackageName() + FOREWARD_SLASH + resourceId);
    }

    public void loadUrlImage(String imgUrl, ImageView imageView)
    {
        Glide.with(mContext).load(imgUrl)
             .placeholder(R.color.font_black_6)
             .error(R.color.font_black_6)
             .crossFade()
             .into(imageView);
    }

    public void loadResImage(int imageResId, ImageView imageView)
    {
        Glide.with(mContext).load(resourceIdToUri(imageResId))
             .placeholder(R.color.font_black_6)
             .error(R.color.font_black_6)
             .crossFade()
             .into(imageView);
    }

    public void loadLocalImage(String imgLocalUrl, ImageView imageView)
    {
        // 如：file:///storage/sdcard0/DCIM/Camera/IMG_20120914_161614.jpg
        Glide.with(mContext).load("file://" + imgLocalUrl)
             .placeholder(R.color.font_black_6)
             .error(R.color.font_black_6)
             .crossFade()
             .into(imageView);
    }

    /**
     * Unlike the other loaders, this one shows the caller's resource as both the placeholder and
     * the error image.
     */
    public void loadCircleImage(String imgUrl, ImageView imageView, int imageResId)
    {
        Glide.with(mContext).load(imgUrl).placeholder(imageResId).error(imageResId).crossFade().transform(new GlideCircleTransform(mContext)).into(imageView);
    }

    public void loadCircleResImage(int imageResId, ImageView imageView)
    {
        Glide.with(mContext).load(resourceIdToUri(imageResId))
                .placeholder(R.color.font_black_6)
                .error(R.color.font_black_6)
                .crossFade()
                .transform(new GlideCircleTransform(mContext))
                .into(imageView);
    }

    public void loadCircleLocalImage(String imgLocalUrl, ImageView imageView)
    {
        // 如：file:///storage/sdcard0/DCIM/Camera/IMG_20120914_161614.jpg
        Glide.with(mContext).load("file://" + imgLocalUrl)
                .placeholder(R.color.font_black_6)
                .error(R.color.font_black_6)
                .crossFade()
                .transform(new GlideCircleTransform(mContext))
                .into(imageView);
    }
}
