/*
 * Shows a three-image intro pager with a dot indicator and a button that asks the host to show the
 * main screen. setLayout inflates the layout, and init builds one full-size ImageView per
 * drawable, hands the list to ImagesAdapter, then connects the pager to this listener and to the
 * indicator. onPageSelected switches between the button row and the dots. A click on the button
 * sends an action key through notifyFragmentCallback.
 */
package com.talneria.trip.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.util.LogUtil;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class GuidePageFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    //引导页ViewPager
    ViewPager guideVp;
    //引导页图片
    private int[] guideImgs = {R.drawable.guide01, R.drawable.guide02, R.drawable.guide03};
    /**
     * Pages shown by the adapter, one per entry of guideImgs and in the same order.
     */
    private ArrayList<View> views;
    private ImagesAdapter adapter = null;
    //立即用车按钮
    Button instantCar;
    RelativeLayout instantCarRl;
    //指示器
    CircleIndicator indicator;

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guide_page_activity, container, false);
        return view;
    }

    @Override
    public void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        initGuideVp();
    }

    //初始化引导页
    private void initGuideVp() {
        // The adapter keeps this same list, so the ImageViews added below are the pages it counts
        // and shows.
        views = new ArrayList<>();
        adapter = new ImagesAdapter(views);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

        try {
            // If creating a view throws, the remaining images are skipped and the pager shows only
            // the pages added so far.
            for (int guideImg : guideImgs) {
                ImageView iv = new ImageView(getActivity());
                iv.setLayoutParams(mParams);
                iv.setBackgroundResource(guideImg);
                views.add(iv);
            }
        } catch (RuntimeException e) {
            LogUtil.d("initGuideVp", e);
        }
        // guideVp and indicator must already be bound here, because both are used without null
        // checks.
        guideVp.setAdapter(adapter);
        guideVp.setOnPageChangeListener(this);
        indicator.setViewPager(guideVp);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Index 2 is the last of the three images and is the only page that shows the button row
        // and hides the dots. For example, swiping from page 1 to 2 shows the button, and swiping
        // back restores the dots. INVISIBLE keeps each view's space, so the layout does not shift.
        if (position == 2) {
            instantCarRl.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.INVISIBLE);
        } else {
            instantCarRl.setVisibility(View.INVISIBLE);
            indicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int curPosition = v.getId();
        setCurView(curPosition);
        // Only the instant_car button goes on to the main screen; other clicks end after
        // setCurView.
        if (v.getId() == R.id.instant_car) {//立即用车
            goMainFragment();
        }
    }

    /**
     * 跳转指定位置
     *
     * @param position 位置索引值
     */
    private void setCurView(int position) {
        // Indexes outside the image range are ignored; with three images, only 0, 1 and 2 move the
        // pager.
        if (position < 0 || position >= guideImgs.length) {
            return;
        }
        guideVp.setCurrentItem(position);
    }

    /**
     * 跳转到主界面
     */
    private void goMainFragment() {
        // Sends this action key with a null payload through BaseFragment's callback.
        notifyFragmentCallback("action_show_main", null);
    }

    /**
     * Serves the prebuilt views by position and creates none, so each page is only attached to and
     * detached from the pager.
     */
    class ImagesAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ImagesAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            if (views != null) {
                return views.size();
            }
            return 0;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            // The view itself is the page key, which isViewFromObject matches by identity.
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }
    }

}
