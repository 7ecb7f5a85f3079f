/*
 * Glide transformation that centre-crops an image to the target size and rounds its corners by
 * 4dp, converted to pixels once from the context's density. The radius is part of the cache key,
 * equality and hash, so two instances match only when they were created at the same density.
 */
package com.talneria.trip.common.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角图片，默认圆角4dp
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.talneria.trip.common.view.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int mRadius;

    public GlideRoundTransform(Context context) {
        // Truncated to whole pixels: density 2.75 gives 11 and density 1.5 gives 6.
        mRadius = (int) (context.getResources().getDisplayMetrics().density * 4);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The image is cropped to the target first, so the corners sit on the shown edges.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, mRadius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is appended as four big-endian bytes, so images rounded with different radii
        // get separate disk cache entries.
        messageDigest.update(ByteBuffer.allocate(4).putInt(mRadius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        // Mixes the radius into the ID hash to stay consistent with equals.
        return ID.hashCode() * 31 + mRadius;
    }
}
