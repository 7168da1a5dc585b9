package com.ixvera.commoncore.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Image loading through Glide. The source may be a URL or a local file path. Nothing is loaded for
 * a screen that is already gone.
 */
public class ImageUtils {

    private static boolean isGone(Context context) {
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    public static void getPic(String url, ImageView imageView, Context context) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void getPic(String url, ImageView imageView, Context context, int placeholder) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * Loads with rounded corners.
     */
    public static void getCircularPic(String url, ImageView imageView, Context context, int placeholder) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dip2px(context, 6)))
                        .placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * Decodes the image (for a video file, a frame of it) and hands the bitmap to target.
     */
    public static void getBitmapPic(String path, Context context, SimpleTarget<Bitmap> target) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).asBitmap().load(path).into(target);
    }
}
