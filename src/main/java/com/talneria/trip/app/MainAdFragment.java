/*
 * Shows a list of ads in a dialog with an auto-scrolling image carousel, page dots and a close
 * icon. newInstance packs the ad list and an aspect ratio into the arguments, and onCreateDialog
 * reads them and builds the dialog and pager. The pager starts near the middle of a very large
 * virtual page range so it can scroll both ways. Autoscroll runs between onResume and onPause and
 * pauses while a finger is on an image. A short tap opens the ad's detail screen and reports it as
 * read, and dismissal notifies an optional OnCloseListener.
 */
package com.talneria.trip.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.salvage.RecyclingPagerAdapter;
import com.talneria.trip.R;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.ImageLoaderUtil;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.UIUtils;
import com.talneria.trip.common.view.CommonViewPagerAdapter;
import com.talneria.trip.getui.MessageDetailsUtils;
import com.talneria.trip.message.activity.AdWebViewActivity;
import com.talneria.trip.message.model.PersonalMsgAndAdvModel;
import com.talneria.trip.message.protocol.MainAdInfo;
import com.talneria.trip.message.protocol.MessageBean;
import com.talneria.trip.message.protocol.MsgReport;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * 主页广告窗口
 */
public class MainAdFragment extends DialogFragment {
    private static final int TIME_INTERVAL = 2500;  // 切换时间间隔：2500ms
    /**
     * Argument keys written by newInstance and read by onCreateDialog, so both must stay in step.
     */
    private static final String EXTRA_AD_LIST = "ad_list";
    private static final String EXTRA_HEIGHT_WIDTH_RATIO = "height_width_ratio";

    /**
     * Null until onCreateDialog runs, which is why startPlay and stopPlay check it.
     */
    private AutoScrollViewPager mViewPager;

    public static MainAdFragment newInstance(ArrayList<MainAdInfo.AdBean> adList, float heightWidthRatio) {
        MainAdFragment adFragment = new MainAdFragment();
        Bundle bundle = new Bundle();
        // The list goes into the Bundle as an ArrayList, which is Serializable; onCreateDialog
        // casts it back to a List.
        bundle.putSerializable(EXTRA_AD_LIST, adList);
        bundle.putFloat(EXTRA_HEIGHT_WIDTH_RATIO, heightWidthRatio);
        adFragment.setArguments(bundle);
        return adFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogUtil.d("onCreateDialog");
        Bundle bundle = getArguments();
        // The ad list argument must be present, because ImagePagerAdapter reads its size right
        // away.
        final List<MainAdInfo.AdBean> adList = (List<MainAdInfo.AdBean>) bundle.getSerializable(EXTRA_AD_LIST);
        float heightWidthRatio = bundle.getFloat(EXTRA_HEIGHT_WIDTH_RATIO);
        Activity activity = getActivity();

        // Kept for startPlay, which autoscrolls only when there are two or more ads.
        mAdList = adList;
        View view = UIUtils.inflate(R.layout.main_ad_layout);
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
        dialog.setContentView(view);

        View closeBtn = view.findViewById(R.id.close_img);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing the dialog leads to this fragment's onDismiss and so to the close
                // listener.
                dialog.dismiss();
            }
        });

        mViewPager = (AutoScrollViewPager) view.findViewById(R.id.ad_pager);
        mViewPager.setInterval(TIME_INTERVAL);
        final ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(activity, adList);
        // With looping on and more than one ad, the adapter reports Integer.MAX_VALUE pages and
        // maps each one to position % size.
        pagerAdapter.setInfiniteLoop(true);
        mViewPager.setAdapter(pagerAdapter);

        // Starts on a middle page that maps to ad 0. With 4 ads, the middle is 1073741823;
        // subtracting 1073741823 % 4 = 3 gives 1073741820, and 1073741820 % 4 = 0.
        int middleStart = pagerAdapter.getMiddleStart();
        mViewPager.setCurrentItem(middleStart);
        // A single ad gets no dots and no page listener. The real pager's page count is not the ad
        // count, so the dots are bound to a separate pager with one page per ad, which is moved in
        // step with the real one.
        if (adList != null && adList.size() > 1) {
            CircleIndicator indicator = (CircleIndicator) view.findViewById(R.id.indicator);
            final ViewPager mockViewPager = getMockViewPager(activity, adList.size());
            indicator.setViewPager(mockViewPager);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Folds the virtual position into an ad index; for example, 1073741825 with 4
                    // ads gives 1, the second dot.
                    int i = position % adList.size();
                    mockViewPager.setCurrentItem(i);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        return dialog;
    }

    /**
     * Builds a pager, not added to any layout here, with count blank views, so the indicator can
     * draw count dots and track a current item.
     */
    private ViewPager getMockViewPager(Activity activity, int count) {
        ViewPager viewPager = new ViewPager(activity);
        List<View> viewList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            viewList.add(new View(activity));
        }
        viewPager.setAdapter(new CommonViewPagerAdapter(viewList));
        return viewPager;
    }


    /**
     * Does nothing before the pager exists or when there are fewer than two ads.
     */
    private void startPlay() {
        if (mViewPager == null || CommonUtils.getCollectionSize(mAdList) <= 1) {
            return;
        }
        mViewPager.startAutoScroll();
    }

    private void stopPlay() {
        if (mViewPager == null) {
            return;
        }
        mViewPager.stopAutoScroll();
    }

    /**
     * The same list the adapter uses, assigned in onCreateDialog.
     */
    private List<MainAdInfo.AdBean> mAdList;

    /**
     * 广告图片的Adapter
     */
    private class ImagePagerAdapter extends RecyclingPagerAdapter {
        /**
         * Virtual page count used when looping, so swiping practically never reaches either end.
         */
        private final int MAX_PAGE = Integer.MAX_VALUE;              //  ViewPager页数最大值
        /**
         * Corner radius for the image loader: 4dp converted to pixels.
         */
        private int radius = UIUtils.dp2px(4.0F);
        private Context context;
        private List<MainAdInfo.AdBean> adList;
        private int size;
        private boolean isInfiniteLoop;
        /**
         * Sends the read report for a tapped ad.
         */
        private PersonalMsgAndAdvModel mMsgAndAdvModel = new PersonalMsgAndAdvModel();

        public ImagePagerAdapter(Context context, List<MainAdInfo.AdBean> adList) {
            this.context = context;
            this.adList = adList;
            // Size is fixed at construction, so getCount and getPosition do not see later changes
            // to the list.
            this.size = adList.size();
            isInfiniteLoop = false;
        }

        @Override
        public int getCount() {
            // Looping applies only with more than one ad; a single ad gives one page even with
            // looping set.
            return isInfiniteLoop && size > 1 ? MAX_PAGE : size;
        }

        /**
         * get really position
         */
        private int getPosition(int position) {
            // For example, with size 3, page 1073741827 maps to 1073741827 % 3 = 1.
            return isInfiniteLoop ? position % size : position;
        }

        @Override
        public View getView(int position, View view, ViewGroup container) {
            ViewHolder holder;
            // A recycled view carries its holder as its tag. A new view is a FIT_XY ImageView that
            // is itself the page view.
            if (view == null) {
                holder = new ViewHolder();
                holder.imageView = new ImageView(context);
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                view = holder.imageView;
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            int realPosition = getPosition(position);
            final MainAdInfo.AdBean adBeanFinal = adList.get(realPosition);
            ImageLoaderUtil.loadImage(holder.imageView, adBeanFinal.getImgUrl(), radius, ResourceUtil.getDrawable(R.drawable.main_ad_image_loading), ResourceUtil.getDrawable(R.drawable.main_ad_image_failed));

            //实现图片点击跳转功能
            holder.imageView.setOnTouchListener(new View.OnTouchListener() {
                // A new listener is set on every bind, so it always refers to the ad now shown in
                // this view. These fields record where and when the finger went down.
                float downX = 0;
                float downY = 0;
                float downTimeMillis = 0;

                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            //按下时取动作坐标
                            downX = event.getX();
                            downY = event.getY();
                            downTimeMillis = System.currentTimeMillis();
                            // Stops autoscroll while the finger is down, so the page does not move
                            // under it.
                            stopPlay();
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            // A cancelled gesture resumes autoscroll without opening anything.
                            startPlay();
                            break;
                        case MotionEvent.ACTION_UP:
                            float upX = event.getX();  //抬起时取动作坐标
                            float upY = event.getY();
                            float upTimeMillis = System.currentTimeMillis();
                            // Counts as a tap only if the finger moved less than 5 px on each axis
                            // and lifted within 500 ms. For example, down at (100,200) and up at
                            // (103,198) after 300 ms opens the ad, while 8 px of movement does
                            // not.
                            if (Math.abs(upX - downX) < 5 && Math.abs(upY - downY) < 5 && upTimeMillis - downTimeMillis < 500) {
                                // Copies the ad's type, web url and message id into a message item
                                // so the shared message detail helper can open it.
                                MessageBean.MsgItemBean curContent = new MessageBean.MsgItemBean();
                                curContent.setMsgType(adBeanFinal.getMsgType());
                                curContent.setWebUrl(adBeanFinal.getWebUrl());
                                curContent.setMsgId(adBeanFinal.getMsgId());

                                MessageDetailsUtils.goDetailActivity(curContent, getActivity());

                                //已读上报
                                mMsgAndAdvModel.setAdvRead(adBeanFinal.getMsgId(), 1, new OnResponseListener<MsgReport>() {
                                    @Override
                                    public void onResponse(Response<MsgReport> response) {
                                        LogUtil.d("setAdvRead:" + response);
                                    }
                                });
                            }
                            // Autoscroll resumes after every lift, whether or not it was a tap.
                            startPlay();
                            break;
                    }
                    // Returning true claims the whole gesture, so this listener also receives the
                    // later up and cancel events.
                    return true;
                }
            });
            return view;
        }

        public boolean isInfiniteLoop() {
            return isInfiniteLoop;
        }

        public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
            this.isInfiniteLoop = isInfiniteLoop;
            return this;
        }

        /**
         * @return ViewPager 中间位置
         */
        private int getMiddleStart() {
            final int middle = MAX_PAGE / 2;
            // The list must not be empty here, because its size is the divisor.
            return middle - middle % adList.size();
        }

        private class ViewHolder {
            ImageView imageView;
        }
    }

    /**
     * Autoscroll follows the fragment's visible lifetime: it starts on resume and stops on pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        startPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlay();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; MainAdManager sets it before showing the fragment.
        if (mOnCloseListener != null) {
            mOnCloseListener.onClose();
        }
    }

    public interface OnCloseListener {
        void onClose();
    }

    private OnCloseListener mOnCloseListener;


    public OnCloseListener getOnCloseListener() {
        return mOnCloseListener;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        mOnCloseListener = onCloseListener;
    }

    /**
     * Opens AdWebViewActivity with the url under the "url" extra; a null or empty url does
     * nothing.
     */
    private void goToWebView(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Activity activity = getActivity();
        Intent intent = new Intent(activity, AdWebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

}
