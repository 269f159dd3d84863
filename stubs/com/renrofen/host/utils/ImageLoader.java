package com.renrofen.host.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.renrofen.IImageLoader;
import com.renrofen.libs.callback.LoadCallback;

/**
 * Stand-in for the host's image loader, working on local images only (a file path or a file://
 * URL; nothing is fetched): the placeholder is shown first, then the decoded image or the error
 * holder, and the callback hears the result. Loads run on the calling thread; no cache is kept.
 */
public final class ImageLoader {

    public static void loadDrawable(ImageView view, Context context, String url, int placeHolder,
                                    int errorHolder, boolean animated, LoadCallback<Drawable> callback) {
        Bitmap bitmap = load(view, url, placeHolder, errorHolder);
        if (callback != null) {
            Drawable drawable = bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
            if (drawable != null) {
                callback.onSuccess(drawable);
            } else {
                callback.onFailed(null);
            }
        }
    }

    public static void loadBitmap(ImageView view, Context context, String url, int placeHolder,
                                  int errorHolder, boolean animated, LoadCallback<Bitmap> callback) {
        Bitmap bitmap = load(view, url, placeHolder, errorHolder);
        if (callback != null) {
            if (bitmap != null) {
                callback.onSuccess(bitmap);
            } else {
                callback.onFailed(null);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static void loadBitmap(IImageLoader.Builder builder) {
        if (builder.imageView != null && builder.scaleType != null) {
            builder.imageView.setScaleType(builder.scaleType);
        }
        loadBitmap(builder.imageView, builder.context, builder.url, builder.placeHolder,
                builder.errorHolder, false, builder.callback);
    }

    public static void loadImage(IImageLoader.Builder builder) {
        loadBitmap(builder);
    }

    private static Bitmap load(ImageView view, String url, int placeHolder, int errorHolder) {
        if (view != null && placeHolder != 0) {
            view.setImageResource(placeHolder);
        }
        Bitmap bitmap = null;
        if (url != null && !url.isEmpty()) {
            bitmap = BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url);
        }
        if (view != null) {
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else if (errorHolder != 0) {
                view.setImageResource(errorHolder);
            }
        }
        return bitmap;
    }

    public static void clear(Context context, ImageView view) {
        if (view != null) {
            view.setImageDrawable(null);
        }
    }

    /** No memory cache in this stand-in: nothing to clear or trim. */
    public static void clearMemory(Context context) {
    }

    public static void trimMemory(Context context, int level) {
    }
}
