/*
 * Loads url images through Glide, but only while the view's Activity is still alive. loadImage
 * adds centre crop, optional rounded corners, and placeholder and error drawables.
 */
package com.talneria.trip.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Network image loading into views
 */
public class ImageLoaderUtil {

    public static void displayImageFromURL(ImageView imageView, String url) {
        if (!canLoad(imageView)) {
            return;
        }
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * Centre-cropped with rounded corners of radius px; placeholder while loading, error on
     * failure or an empty url.
     */
    public static void loadImage(ImageView imageView, String url, int radius, Drawable placeholder, Drawable error) {
        if (!canLoad(imageView)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(error)
                .fallback(error);
        if (radius > 0) {
            // Crop comes first, so the corners are rounded on the image as it is shown; the other
            // order would cut the rounded corners away.
            options = options.transform(new CenterCrop(), new RoundedCorners(radius));
        } else {
            options = options.centerCrop();
        }
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    // Glide refuses to start a load for a destroyed activity.
    private static boolean canLoad(ImageView imageView) {
        if (imageView == null) {
            return false;
        }
        Context context = imageView.getContext();
        // Only a context that is itself an Activity is checked. Application contexts and wrappers
        // around an Activity pass unchecked.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
