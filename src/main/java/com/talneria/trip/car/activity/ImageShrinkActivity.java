/*
 * Shows one image full screen, growing out of a thumbnail rect when the screen opens and shrinking
 * back into it when it closes. init reads the rect and the image from the intent, loads the image,
 * and after the first layout uses toThumbnail to snap the view onto the rect before animating it
 * back to identity. A tap on the image or on the layout root, or the back key, goes through close.
 * close animates the view back onto the rect and then finishes with no window transition. mClosing
 * makes sure only the first close starts an animation and a finish.
 */
package com.talneria.trip.car.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.util.ImageLoaderUtil;

/**
 * Shows the image of extra "image" full screen. It grows out of the screen rect given by the
 * extras "left", "top", "width" and "height" (the thumbnail) and shrinks back into it on a tap.
 */
public class ImageShrinkActivity extends BaseActivity {

    /**
     * Milliseconds, used by both the open and the close animation.
     */
    private static final long ANIM_DURATION = 300;

    private ImageView mImageView;
    private int mLeft;
    private int mTop;
    private int mWidth;
    private int mHeight;
    /**
     * Set by the first close, so further taps or back presses during the shrink animation are
     * ignored.
     */
    private boolean mClosing;

    @Override
    protected void setLayout() {
        setContentView(R.layout.common_image_magn_dialog);
    }

    @Override
    public void init(Bundle savedInstanceState, View rootView) {
        super.init(savedInstanceState, rootView);
        // A missing extra reads as 0, which makes both toThumbnail and close skip the rect
        // animation.
        mLeft = getIntent().getIntExtra("left", 0);
        mTop = getIntent().getIntExtra("top", 0);
        mWidth = getIntent().getIntExtra("width", 0);
        mHeight = getIntent().getIntExtra("height", 0);
        String image = getIntent().getStringExtra("image");

        mImageView = findViewById(R.id.image_magn_img);
        if (!TextUtils.isEmpty(image)) {
            ImageLoaderUtil.displayImageFromURL(mImageView, image);
        }
        mImageView.setOnClickListener(this);
        // The layout root gets the listener too, so a tap outside the image also closes.
        View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        content.setOnClickListener(this);
        // Only on a fresh start; after recreation the image stays at full size with no grow
        // animation.
        if (savedInstanceState == null) {
            // Posted so the view has been laid out first; before layout getWidth is 0 and
            // toThumbnail would return without moving anything.
            mImageView.post(new Runnable() {
                @Override
                public void run() {
                    toThumbnail();
                    mImageView.animate().setDuration(ANIM_DURATION)
                            .scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).start();
                }
            });
        }
    }

    /**
     * Moves and scales the full screen image over the thumbnail rect; no-op without a rect.
     */
    private void toThumbnail() {
        // Without a rect or a measured view the scale ratios would be meaningless or divide by
        // zero, so the image stays at full size.
        if (mWidth <= 0 || mHeight <= 0 || mImageView.getWidth() == 0 || mImageView.getHeight() == 0) {
            return;
        }
        int[] location = new int[2];
        mImageView.getLocationOnScreen(location);
        // The pivot goes to the top left so that scale plus translation puts the view's corner on
        // the rect's corner. Example: a view 1080 wide at screen x 0 and a thumbnail 270 wide at
        // left 100 give scaleX 0.25 and translationX 100.
        mImageView.setPivotX(0f);
        mImageView.setPivotY(0f);
        mImageView.setScaleX((float) mWidth / mImageView.getWidth());
        mImageView.setScaleY((float) mHeight / mImageView.getHeight());
        mImageView.setTranslationX(mLeft - location[0]);
        mImageView.setTranslationY(mTop - location[1]);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        close();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * Plays the opening in reverse: the view animates to the thumbnail scale and position, and
     * finish runs from withEndAction once the animation has ended.
     */
    private void close() {
        if (mClosing) {
            return;
        }
        mClosing = true;
        // With no usable rect the screen finishes at once, without animating.
        if (mWidth <= 0 || mHeight <= 0 || mImageView.getWidth() == 0) {
            finishNoAnim();
            return;
        }
        int[] location = new int[2];
        mImageView.getLocationOnScreen(location);
        mImageView.setPivotX(0f);
        mImageView.setPivotY(0f);
        // getLocationOnScreen already includes the view's current translation, so adding it back
        // gives the absolute translation the rect needs, even if the open animation is still
        // running.
        mImageView.animate().setDuration(ANIM_DURATION)
                .scaleX((float) mWidth / mImageView.getWidth())
                .scaleY((float) mHeight / mImageView.getHeight())
                .translationX(mLeft - location[0] + mImageView.getTranslationX())
                .translationY(mTop - location[1] + mImageView.getTranslationY())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        finishNoAnim();
                    }
                }).start();
    }

    /**
     * Passing 0, 0 after finish removes the system exit animation, so the shrink is the only
     * visible transition.
     */
    private void finishNoAnim() {
        finish();
        overridePendingTransition(0, 0);
    }
}
