/* Stand-in for the PictureSelector 2.x preview page (not served by any registry): swipeable full-screen pictures from urls, paths or drawable ids; a tap closes it */
package com.luck.picture.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CommonPictureExternalPreviewActivity extends Activity {
    public static final String EXTRA_PIC_LIST = "common_pic_list";
    /**
     * Holds a String list (web urls) or an Integer list (drawable ids).
     */
    public static final String EXTRA_EXP_PIC_LIST = "common_exp_pic_list";
    public static final String EXTRA_EXP_PIC_TIME = "common_exp_pic_time";
    public static final String EXTRA_POSITION = "position";

    private final List<Object> mPictures = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Object list = null;
        if (extras != null) {
            list = extras.containsKey(EXTRA_PIC_LIST) ? extras.get(EXTRA_PIC_LIST) : extras.get(EXTRA_EXP_PIC_LIST);
        }
        if (list instanceof List) {
            mPictures.addAll((List<?>) list);
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        viewPager.setAdapter(new PreviewAdapter());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        String time = getIntent().getStringExtra(EXTRA_EXP_PIC_TIME);
        if (!TextUtils.isEmpty(time)) {
            TextView timeTxt = new TextView(this);
            timeTxt.setText(time);
            timeTxt.setTextColor(Color.WHITE);
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            timeTxt.setPadding(padding, padding, padding, padding);
            root.addView(timeTxt, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        setContentView(root);

        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        if (position > 0 && position < mPictures.size()) {
            viewPager.setCurrentItem(position, false);
        }
    }

    private class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPictures.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(CommonPictureExternalPreviewActivity.this).load(mPictures.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
