/*
 * Lets the user pick a photo of themselves holding their ID and hands its local path to the host
 * for upload. Tapping the image opens the picker. onActivityResult stores the path, shows a scaled
 * preview and enables the commit button. Commit sends the path under hand_card_img with
 * ACTION_UPLOAD through notifyFragmentCallback, so the host performs the actual upload. The tip
 * text follows mIdentitySource, which may be set before or after the views exist.
 */
package com.talneria.trip.personal.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.image.BitmapUtils;
import com.talneria.trip.common.image.PickImageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 手持证件照：选择照片后通过回调 "indentity_auth_upload" 交给页面上传，参数 hand_card_img 为图片路径
 */
public class IdentityAuthFragment extends BaseFragment {

    /**
     * The host receives this exact string as the action, so changing it changes the contract with
     * the host.
     */
    public static final String ACTION_UPLOAD = "indentity_auth_upload";
    /**
     * Matched in onActivityResult to recognise the picker's answer.
     */
    private static final int CODE_CHOOSE_IMG = 103;

    private ImageView mHandCardImg;
    private TextView mTipTxt;
    private Button mCommitBtn;
    /**
     * Null until a picture is chosen. The commit button stays disabled while it is empty.
     */
    private String mHandCardPath;
    /**
     * Defaults to 1, so the mainland ID tip shows unless 2 is set.
     */
    private int mIdentitySource = 1;

    public static IdentityAuthFragment newInstance() {
        IdentityAuthFragment fragment = new IdentityAuthFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * 1 境内，2 港澳台
     */
    public void setIdentitySource(int identitySource) {
        mIdentitySource = identitySource;
        // updateTip does nothing while mTipTxt is null, and init calls it again, so a value set
        // before the view exists still takes effect.
        updateTip();
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.identity_auth_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mHandCardImg = (ImageView) view.findViewById(R.id.hand_card_img);
        mTipTxt = (TextView) view.findViewById(R.id.identity_auth_tip_txt);
        mCommitBtn = (Button) view.findViewById(R.id.identity_auth_commit_btn);
        mHandCardImg.setOnClickListener(this);
        mCommitBtn.setOnClickListener(this);
        // Re-evaluated here because the view can be rebuilt while the fragment keeps
        // mHandCardPath.
        mCommitBtn.setEnabled(!TextUtils.isEmpty(mHandCardPath));
        updateTip();
    }

    private void updateTip() {
        if (mTipTxt != null) {
            // Only 2 selects the Hong Kong, Macau and Taiwan tip. Any other value, such as 0 or 3,
            // shows the mainland ID tip.
            mTipTxt.setText(mIdentitySource == 2 ? "请上传本人手持港澳台证件的照片" : "请上传本人手持身份证的照片");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.hand_card_img) {
            PickImageUtils.showChoosePicWindow(this, CODE_CHOOSE_IMG);
        } else if (v.getId() == R.id.identity_auth_commit_btn) {
            // The path is checked again even though the button starts disabled without one.
            if (TextUtils.isEmpty(mHandCardPath)) {
                showToast("请先选择手持证件照");
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("hand_card_img", mHandCardPath);
            notifyFragmentCallback(ACTION_UPLOAD, params);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the previous photo and path in place.
        if (requestCode == CODE_CHOOSE_IMG && resultCode == Activity.RESULT_OK && data != null) {
            String path = PictureSelector.obtainSingleFileResult(data);
            if (TextUtils.isEmpty(path)) {
                return;
            }
            mHandCardPath = path;
            // The preview is decoded scaled to the screen's width and height rather than at full
            // size.
            mHandCardImg.setImageBitmap(BitmapUtils.getScaledBitmap(path,
                    getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels));
            mCommitBtn.setEnabled(true);
        }
    }
}
