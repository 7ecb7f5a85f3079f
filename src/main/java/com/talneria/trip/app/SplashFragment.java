/*
 * Shows the splash, and optionally an image or video ad, before telling the host to show the main
 * screen through the "action_show_main" callback. init fetches ad info and posts a one-second
 * fallback. The first successful, non-empty and unexpired response, from cache or network, extends
 * that fallback to 2 s for an image (types 0 and 1) or 3 s for a video (type 2). Once the ad
 * actually renders, showAd cancels the fallback and starts a per-second countdown on the skip
 * button. The splash ends when the countdown reaches zero, on a skip tap, or on an ad click
 * without a link. Clearing showSplash makes every late ad callback a no-op.
 */
package com.talneria.trip.app;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talneria.trip.R;
import com.talneria.trip.car.MainModel;
import com.talneria.trip.car.protocol.CarProtocol;
import com.talneria.trip.car.protocol.SplashAdInfo;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.download.FileDownloadTask;
import com.talneria.trip.common.download.TaskInfo;
import com.talneria.trip.common.net.engine.CacheOnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.security.MD5;
import com.talneria.trip.common.storage.file.UserDirHelper;
import com.talneria.trip.common.thread.ExecutorUtil;
import com.talneria.trip.common.thread.HandlerUtils;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.ServerTimeUtils;
import com.talneria.trip.common.util.TimerTaskHelper;
import com.talneria.trip.common.view.OnGestureListenerAdapter;

import java.io.File;
import java.util.concurrent.ExecutionException;

import butterknife.Bind;
import tcking.github.com.giraffeplayer.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class SplashFragment extends BaseFragment {

    /**
     * Fallback delays in milliseconds before mShowMain fires: 3 s while a video ad loads, 2 s for
     * an image ad, and 1 s with no ad. Each call to showMainFragmentDelay replaces the pending
     * delay.
     */
    public static final int SHOW_VIDEO_AD_LOADING_TIME = 3000;
    public static final int SHOW_AD_LOADING_TIME = 2000;
    public static final int SHOW_SPLASH_TIME = 1000;

    @Bind(R.id.skip_btn)
    Button skipBtn;
    @Bind(R.id.ad_img)
    ImageView adImg;
    @Bind(R.id.ad_video)
    IjkVideoView videoView;
    @Bind(R.id.ad_layout)
    FrameLayout adLayout;
    @Bind(R.id.ad_mask_view)
    View adMaskView;

    /**
     * Seconds left on the skip countdown. showAd sets it to at least 1, and each timer tick lowers
     * it toward zero.
     */
    private int mShowTime;
    /**
     * True until goMainFragment runs; needShowAd and onResume read it to tell whether the splash
     * is still active.
     */
    private boolean showSplash = true;
    /**
     * Assigned only after an ad type is accepted; clickAd ignores taps while it is null.
     */
    private SplashAdInfo mSplashAdInfo;
    /**
     * Set when an ad link is opened in the browser, so onResume can leave the splash when the user
     * returns.
     */
    private boolean mHasClickAd = false;

    private MainModel mainModel = new MainModel();

    /**
     * Each tick lowers mShowTime by one, never below zero, then on the main thread either leaves
     * the splash at zero or refreshes the skip text. For example, starting at 3, the button shows
     * 2, then 1, and the third tick calls goMainFragment.
     */
    private TimerTaskHelper mUpdateSkipTextTask = new TimerTaskHelper(new Runnable() {
        @Override
        public void run() {
            if (mShowTime > 0) {
                mShowTime--;
            }
            HandlerUtils.toMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mShowTime <= 0) {
                        goMainFragment();
                    } else {
                        updateSkipText();
                    }
                }
            });
        }
    }, 1000, 1000, new TimerTaskHelper.Condition() {
        @Override
        public boolean eval() {
            return mShowTime >= 0;
        }
    });


    /**
     * Fallback that leaves the splash. showMainFragmentDelay reschedules it, while showAd and
     * goMainFragment cancel it.
     */
    private Runnable mShowMain = new Runnable() {
        @Override
        public void run() {
            goMainFragment();
        }
    };

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.splash_layout, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        // The ad request starts first, then the 1 s fallback is posted; if no ad is accepted in
        // time, the main screen appears anyway.
        getSplashAd();
        showMainFragmentDelay(SHOW_SPLASH_TIME);
    }


    @Override
    public void onResume() {
        super.onResume();
        // When the user comes back from the ad's browser page, the splash moves straight on to the
        // main screen (posted: the fragment manager is still dispatching the resume).
        if (showSplash && mHasClickAd) {
            HandlerUtils.toMainThread(mShowMain);
        }
        // 4: paused state
        if (videoView != null && videoView.getCurrentState() == 4) {
            videoView.start();
            LogUtil.d("videoView.start");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing only a playing video lets onResume restart it from the paused state.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            LogUtil.d("videoView.pause");
        }
    }


    private void goMainFragment() {
        // Cleared first so needShowAd returns false and any image load, video download or render
        // callback still in flight does nothing.
        showSplash = false;
        HandlerUtils.getMainThreadHandler().removeCallbacks(mShowMain);
        notifyFragmentCallback("action_show_main", null);
    }

    private void showMainFragmentDelay(long delayTime) {
        // Removing before posting keeps at most one pending fallback, so a later delay replaces an
        // earlier one instead of adding a second.
        HandlerUtils.getMainThreadHandler().removeCallbacks(mShowMain);
        HandlerUtils.toMainThread(mShowMain, delayTime);
    }

    private void getSplashAd() {
        mainModel.getSplashAd(new CacheOnResponseListener<SplashAdInfo>() {

            // Lets only the first usable response be handled, whether it is the cached one or the
            // network one.
            private boolean mHasHandleResponse;

            @Override
            public void onResponse(Response<SplashAdInfo> response) throws ExecutionException, InterruptedException {
                LogUtil.d("onResponse " + response);
                handleResponse(response);
            }

            @Override
            public void onCache(Response<SplashAdInfo> response) throws ExecutionException, InterruptedException {
                LogUtil.d("onCache " + response);
                handleResponse(response);
            }

            private void handleResponse(Response<SplashAdInfo> response) {

                // The flag is set only after this check, so a response arriving after the splash
                // ended is dropped without marking anything.
                if (mHasHandleResponse || !needShowAd())
                    return;

                LogUtil.d("handleResponse");
                mHasHandleResponse = true;

                if (response.isSuccess()) {
                    SplashAdInfo splashAdInfo = response.getData();
                    // No ad when the data is null, the URL is empty, or server time in seconds is
                    // past the end timestamp. For example, an end of 1000 with a server time of
                    // 1001 means the ad is not shown.
                    if (splashAdInfo == null || TextUtils.isEmpty(splashAdInfo.getAdUrl())
                            || ServerTimeUtils.getServerTimeInSecond() > splashAdInfo.getEndTimestamp()) {
                        LogUtil.i("do not show ad");
                        return;
                    }

                    // Types 0 and 1 go to the image path and type 2 to the video path. Any other
                    // type returns early, leaving mSplashAdInfo null and the 1 s fallback in
                    // place.
                    if (splashAdInfo.getType() == 0 || splashAdInfo.getType() == 1) {
                        showMainFragmentDelay(SHOW_AD_LOADING_TIME);
                        handleImageAd(splashAdInfo);

                    } else if (splashAdInfo.getType() == 2) {
                        showMainFragmentDelay(SHOW_VIDEO_AD_LOADING_TIME);
                        handVideoAd(splashAdInfo);
                    } else {
                        return;
                    }

                    mSplashAdInfo = splashAdInfo;
                }

            }
        });
    }

    private void handleImageAd(SplashAdInfo splashAdInfo) {
        LogUtil.d("handleImageAd");
        addAdView(adImg);
        // Both listener methods return false, so Glide still puts the drawable into adImg. On
        // failure the pending fallback eventually leaves the splash.
        Glide.with(getActivity())
                .load(splashAdInfo.getAdUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        LogUtil.w("onLoadFailed");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        LogUtil.i("onResourceReady showSplash:" + showSplash);
                        // If the splash ended before the image arrived, the image stays hidden and
                        // no show report is sent.
                        if (!needShowAd())
                            return false;

                        adjustAdViewSize(adImg, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                        adImg.setVisibility(View.VISIBLE);
                        showAd(splashAdInfo);
                        return false;
                    }
                }).into(adImg);
    }

    private void handVideoAd(final SplashAdInfo splashAdInfo) {
        // The cache file name is the MD5 of the ad URL, so the same URL reuses an already
        // downloaded video.
        final File file = new File(UserDirHelper.getVideoCacheDir(), MD5.encodeString(splashAdInfo.getAdUrl()));
        // Without a cached file, the video plays only after the download succeeds. If the download
        // outlasts the 3 s fallback, needShowAd in initAdVideo skips playback; on failure the
        // fallback alone ends the splash.
        if (!file.exists()) {
            TaskInfo taskInfo = new TaskInfo();
            taskInfo.setDownloadUrl(splashAdInfo.getAdUrl());
            taskInfo.setStorageLocation(file.getAbsolutePath());
            FileDownloadTask mDownloadAsyncTask = new FileDownloadTask(new FileDownloadTask.FileDownloadListener() {
                @Override
                public void onSuccess(TaskInfo taskInfo) {
                    initAdVideo(splashAdInfo, file);
                    LogUtil.i("download video onSuccess");
                }

                @Override
                public void onFailure(TaskInfo taskInfo) {
                    LogUtil.d("download video onFailure");
                }

                @Override
                public void onProgress(TaskInfo taskInfo) {

                }
            });
            mDownloadAsyncTask.startDownload(taskInfo);
            LogUtil.i("video startDownload");
            return;
        }

        LogUtil.i("video file.exists");
        initAdVideo(splashAdInfo, file);
    }

    private void initAdVideo(final SplashAdInfo splashAdInfo, File file) {
        LogUtil.i("showAd showSplash:" + showSplash);
        if (!needShowAd())
            return;

        addAdView(videoView);
        videoView.setVisibility(View.VISIBLE);
        adMaskView.setVisibility(View.VISIBLE);

        // The touch listener consumes every event and feeds it to the detector, so only a single
        // tap reaches performClick and the click listener set in addAdView.
        final GestureDetector gestureDetector = new GestureDetector(getActivity(), mOnGestureListener);
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
        // Native player libraries are loaded here; a failure is logged and playback is still
        // attempted.
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        } catch (Throwable e) {
            LogUtil.w("loadLibraries error", e);
        }
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                // The mask stays over the video until the code the log names as rendering start
                // (3) arrives. Only then does the countdown begin, so a slow decoder does not eat
                // into the ad's show time.
                if (what == 3) {
                    LogUtil.d("onInfo MEDIA_INFO_VIDEO_RENDERING_START");
                    if (!needShowAd())
                        return false;
                    adMaskView.setVisibility(View.GONE);
                    showAd(splashAdInfo);
                } else if (what == 10001) {
                    LogUtil.d("onInfo MEDIA_INFO_VIDEO_ROTATION_CHANGED,extra:" + extra);
                    // For the rotation-change code, extra carries the rotation in degrees, which
                    // selects whether width and height are swapped.
                    adjustAdViewSize(videoView, mp.getVideoWidth(), mp.getVideoHeight(), extra);
                }
                return false;
            }
        });

        // 3: match parent
        videoView.setAspectRatio(3);
        videoView.setVideoURI(Uri.fromFile(file));
        videoView.start();
    }

    private void addAdView(View adView) {
        adLayout.setVisibility(View.VISIBLE);
        // Taps that come too quickly after a previous tap are ignored before clickAd runs.
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastDoubleClick())
                    return;
                clickAd();
            }
        });
    }

    private void adjustAdViewSize(View adView, int adWidth, int adHeight, int rotation) {
        // For a quarter or three-quarter turn the video's width and height are swapped. For
        // example, 1920x1080 rotated 90 is sized as 1080x1920.
        if (rotation == 90 || rotation == 270) {
            adjustAdViewSize(adView, adHeight, adWidth);
        } else {
            adjustAdViewSize(adView, adWidth, adHeight);
        }
    }

    private void adjustAdViewSize(View adView, int adWidth, int adHeight) {
        LogUtil.d("adjustAdViewSize adWidth:" + adWidth + ",adHeight:" + adHeight);
        if (adWidth <= 0 || adHeight <= 0)
            return;
        // Height follows the ad's aspect ratio at the view's current width, capped at the ad
        // layout's height. For example, a view width of 1080 with a 1080x1620 image gives 1620, or
        // 1500 if adLayout is 1500 tall. A view not yet measured yields 0 and is left unchanged.
        int viewHeight = (int) (adView.getWidth() * adHeight * 1.0f / adWidth);
        viewHeight = Math.min(viewHeight, adLayout.getHeight());
        LogUtil.d("adjustAdViewSize viewHeight2:" + viewHeight);
        if (viewHeight <= 0)
            return;
        adView.getLayoutParams().height = viewHeight;
    }

    private void showAd(SplashAdInfo splashAdInfo) {
        // Once the ad is visible, the countdown alone decides when the splash ends.
        HandlerUtils.getMainThreadHandler().removeCallbacks(mShowMain);

        // An ad reporting 0 or a negative show time still gets one second.
        mShowTime = Math.max(splashAdInfo.getShowTime(), 1);
        skipBtn.setVisibility(View.VISIBLE);
        updateSkipText();
        mUpdateSkipTextTask.start();

        // SPLASH_AD_REPORT_SHOW is sent when the ad is shown; clickAd sends SPLASH_AD_REPORT_CLICK.
        mainModel.splashAdReport(splashAdInfo.getId(), CarProtocol.SPLASH_AD_REPORT_SHOW);
    }

    @Override
    public void onClick(View v) {

        // The double-click check runs before super.onClick, so a repeated tap on the skip button
        // is dropped entirely.
        if (isFastDoubleClick())
            return;

        super.onClick(v);
        if (v.getId() == R.id.skip_btn) {
            goMainFragment();
        }
    }

    /**
     * With a link, the browser opens and mHasClickAd lets onResume leave the splash on return;
     * without a link, the splash ends at once. A click report is sent in both cases once ad info
     * exists.
     */
    private void clickAd() {
        LogUtil.d("clickAd");
        if (mSplashAdInfo == null)
            return;

        if (!TextUtils.isEmpty(mSplashAdInfo.getLinkUrl())) {
            ActivityUtils.toBrowser(getActivity(), mSplashAdInfo.getLinkUrl());
            mHasClickAd = true;
        } else {
            goMainFragment();
        }

        mainModel.splashAdReport(mSplashAdInfo.getId(), CarProtocol.SPLASH_AD_REPORT_CLICK);
    }

    private void updateSkipText() {
        if (skipBtn == null)
            return;

        // The label is the skip string followed directly by the remaining seconds.
        skipBtn.setText(ResourceUtil.getString(R.string.skip_ad_btn) + mShowTime);
    }

    private OnGestureListenerAdapter mOnGestureListener = new OnGestureListenerAdapter() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Forwards a single tap on the video to the click listener that addAdView installed.
            videoView.performClick();
            return true;
        }
    };

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView while the field is still set; stopPlayback is handed to
        // ExecutorUtil instead of being called inline.
        releaseVideoView(videoView);
        super.onDestroyView();
    }

    private void releaseVideoView(final IjkVideoView videoView) {
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                if (videoView != null) {
                    videoView.stopPlayback();
                    LogUtil.d("videoView.stopPlayback");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown stops only here, after the view is gone; updateSkipText's null check
        // covers ticks that arrive once the view fields are cleared.
        mUpdateSkipTextTask.stop();
    }

    private boolean needShowAd() {
        // Requires the fragment to still be attached as well as the splash active, since the ad
        // paths use getActivity and the bound views.
        return isAdded() && showSplash;
    }
}
