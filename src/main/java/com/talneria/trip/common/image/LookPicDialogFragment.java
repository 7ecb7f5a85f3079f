/*
 * Shows a list of picture URLs in a full-width, centered dialog whose pager can advance on its
 * own. newInstance puts the URLs into the arguments, and it writes the interval and start page
 * into static fields. onCreateDialog reads these back to build the pager, its adapter and, when
 * there is more than one picture, a dot indicator. The indicator follows a hidden pager that has
 * one blank page per picture and is kept in step by the real pager's page-change callback.
 * Auto-scroll starts in onResume and stops in onPause, and dismissing the dialog notifies the
 * close listener if one is set.
 */
package com.talneria.trip.common.image;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.salvage.RecyclingPagerAdapter;
import com.talneria.trip.R;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.ImageLoaderUtil;
import com.talneria.trip.common.util.UIUtils;
import com.talneria.trip.common.view.CommonViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class LookPicDialogFragment extends DialogFragment {
    private AutoScrollViewPager mViewPager;
    private Dialog dialog;
    private static final String EXTRA_AD_LIST = "pic_url_list";
    private static final String EXTRA_HEIGHT_WIDTH_RATIO = "height_width_ratio";
    private List<String> mAdList;
    /**
     * Static, so all instances share it and the latest newInstance call replaces it. A value of 0
     * turns auto-scroll off, and the default is 2500.
     */
    private static int TIME_INTERVAL = 2500;
    /**
     * Also static and overwritten by each newInstance call. It is used both as the first visible
     * page and as the indicator's first selected dot.
     */
    private static int mStartPosPic = 0;

    /**
     * Stays null unless assigned; onDismiss calls it only when it is non-null.
     */
    private OnCloseListener mOnCloseListener;

    public LookPicDialogFragment() {

    }

    /**
     * A negative autoTime leaves the previous interval in place: autoTime -1 after an earlier call
     * with 4000 keeps 4000. The list is stored as a Serializable ArrayList.
     */
    public static LookPicDialogFragment newInstance(ArrayList<String> curPicUrlList, float heightWidthRatio, int autoTime, int startPos) {
        LookPicDialogFragment dialogFragment = new LookPicDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_AD_LIST, curPicUrlList);
        args.putFloat(EXTRA_HEIGHT_WIDTH_RATIO, heightWidthRatio);
        dialogFragment.setArguments(args);
        if (autoTime >= 0) {
            TIME_INTERVAL = autoTime;
        }
        mStartPosPic = startPos;
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reads back the list that newInstance stored; the cast is unchecked.
        List<String> adList = (List<String>) getArguments().getSerializable(EXTRA_AD_LIST);
        Activity activity = getActivity();
        mAdList = adList;

        View view = UIUtils.inflate(R.layout.look_pic_dialog_fragment);
        dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(view);
        mViewPager = (AutoScrollViewPager) view.findViewById(R.id.ad_pager);

        // A positive interval sets the pace, and zero stops scrolling so that startPlay also keeps
        // it off. newInstance never stores a negative value.
        if (TIME_INTERVAL > 0) {
            mViewPager.setInterval(TIME_INTERVAL);
        } else if (TIME_INTERVAL == 0) {
            mViewPager.stopAutoScroll();
        }

        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(activity, adList);
        // With looping off, the page count equals the URL count and the start index is used
        // unchanged: 3 URLs with startPos 2 open on the third picture.
        pagerAdapter.setInfiniteLoop(false);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(pagerAdapter.getMiddleStart());

        if (adList != null && adList.size() > 1) {
            CircleIndicator indicator = (CircleIndicator) view.findViewById(R.id.indicator);
            // The indicator follows a hidden pager that mirrors the real page index
            final ViewPager mockViewPager = getMockViewPager(activity, adList.size());
            indicator.setViewPager(mockViewPager);
            mockViewPager.setCurrentItem(mStartPosPic);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Folds the pager position into a list index. With looping off the position is
                    // already in range, so 2 of 3 stays 2; a looping count would map 7 to 1.
                    position = position % adList.size();
                    mockViewPager.setCurrentItem(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        // The window may be null. When it exists, it is stretched to the full screen width and
        // sized to its content's height, and its decor padding is cleared so the pager reaches the
        // edges.
        Window win = dialog.getWindow();
        if (win != null) {
            win.setGravity(Gravity.CENTER);

            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
        }
        return dialog;
    }

    /**
     * Builds an off-screen pager whose only job is to give the indicator a page count and a
     * current page; its blank views are never shown.
     */
    private ViewPager getMockViewPager(final Activity activity, int size) {
        ViewPager viewPager = new ViewPager(activity);

        List<View> viewList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            viewList.add(new View(activity));
        }
        viewPager.setAdapter(new CommonViewPagerAdapter(viewList));
        return viewPager;
    }

    private void startPlay() {
        // Starts only once the pager exists, auto-scroll has not been disabled with 0, and there
        // are at least two pictures.
        if (mViewPager != null && TIME_INTERVAL != 0 && CommonUtils.getCollectionSize(mAdList) > 1) {
            mViewPager.startAutoScroll();
        }
    }

    private void stopPlay() {
        // Does nothing until onCreateDialog has built the pager.
        if (mViewPager != null) {
            mViewPager.stopAutoScroll();
        }
    }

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
    public void onDismiss(final DialogInterface dialog) {
        // super runs first, so the fragment's own dismiss handling finishes before the listener is
        // called.
        super.onDismiss(dialog);
        if (mOnCloseListener != null) {
            mOnCloseListener.onClose();
        }
    }

    /**
     * Supplies one ImageView per page, reusing recycled views through a tagged holder, and loads
     * each URL through ImageLoaderUtil. The optional looping mode reports a huge page count and
     * folds positions back into the list.
     */
    private class ImagePagerAdapter extends RecyclingPagerAdapter {

        private final int MAX_PAGE = Integer.MAX_VALUE;

        private Context context;
        private List<String> curPicUrlList;
        private int size;
        private boolean isInfiniteLoop;
        private int radius = UIUtils.dp2px(4.0F);

        public ImagePagerAdapter(Context context, List<String> curList) {
            this.context = context;
            this.curPicUrlList = curList;
            // The size is taken once here, so later changes to the list do not change getCount.
            this.size = curList.size();
            isInfiniteLoop = false;
        }

        @Override
        public int getCount() {
            // Infinite loop
            return isInfiniteLoop && size > 1 ? MAX_PAGE : size;
        }

        /**
         * get really position
         */
        private int getPosition(int position) {
            // With looping and size 3, position 7 gives 1; without looping the position is
            // returned as it is.
            return isInfiniteLoop ? position % size : position;
        }

        @Override
        public View getView(int position, View view, ViewGroup container) {
            ViewHolder holder;
            // A new view gets its holder stored as its tag, and a recycled view already carries
            // one, so the cast back in the else branch relies on that.
            if (view == null) {
                holder = new ViewHolder();
                holder.imageView = new ImageView(context);
                // FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                view = holder.imageView;

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            int realPosition = getPosition(position);
            String picUrl = curPicUrlList.get(realPosition);
            ImageLoaderUtil.displayImageFromURL(holder.imageView, picUrl);
            return view;
        }

        public boolean isInfiniteLoop() {
            return isInfiniteLoop;
        }

        public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
            this.isInfiniteLoop = isInfiniteLoop;
            return this;
        }

        private class ViewHolder {
            ImageView imageView;
        }

        private int getMiddleStart() {
            // Returns the static start position as given, not a page computed from the middle of a
            // looping range.
            return mStartPosPic;
        }
    }

    public interface OnCloseListener {
        void onClose();
    }
}
