/*
 * Shows two three-column photo grids for returning a car, each backed by a CarImageAdapter, with
 * MAX_IMAGE_NUM passed to the parking grid's adapter. When a cell asks for a picture, the fragment
 * calls PickImageUtils.takePhoto with a request code made of a per-grid base plus the cell
 * position. onActivityResult maps that code back to a list entry, stores the PictureSelector
 * result with setUrl and refreshes that grid. The newInstance argument only decides whether the
 * hint says uploading is needed or optional, and callers read the collected images through the two
 * getters.
 */
package com.talneria.trip.car.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.image.PickImageUtils;
import com.talneria.trip.common.util.UIUtils;
import com.talneria.trip.common.view.CarImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class TakeCarImgFragment extends BaseFragment {

    /**
     * Set by TakeCarImgFragment$$ViewBinder; init uses all three, so binding must happen before
     * init.
     */
    RecyclerView caImgGv;
    RecyclerView parkingImgGv;
    TextView carImgOptionalTxt;

    private CarImageAdapter carImageAdapter;
    private CarImageAdapter parkingImageAdapter;
    /**
     * Three entries each, built in initImageList; results and setCarImageList write URLs into
     * these entries and then call updateList.
     */
    private List<CarImageAdapter.CarImg> carImageList;
    private List<CarImageAdapter.CarImg> parkingImageList;

    private static final int SPAN_COUNT = 3;
    /**
     * 停车图片最大数量
     */
    private static final int MAX_IMAGE_NUM = 6;
    /**
     * A car cell at position p uses 1000 + p and a parking cell uses 2000 + p, so a result can be
     * traced back to its grid and cell.
     */
    private static final int REQUEST_CODE_CAR_IMG = 1000;
    private static final int REQUEST_CODE_PARKING_IMG = 2000;
    //还车图片数量
    private static final String EXTRA_RETURN_IMG_NUM = "return_img_num";
    /**
     * Stays 0 if no argument was given, which selects the optional-upload hint.
     */
    private int returnImgNum = 0;

    public static TakeCarImgFragment newInstance(int returnImgNum) {
        TakeCarImgFragment fragment = new TakeCarImgFragment();
        Bundle bundle = new Bundle(1);
        bundle.putInt(EXTRA_RETURN_IMG_NUM, returnImgNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        initImageList();
        Bundle bundle = getArguments();
        if (bundle != null) {
            returnImgNum = bundle.getInt(EXTRA_RETURN_IMG_NUM);
        }
        // Any nonzero count, negative ones included, shows the need-upload text.
        if (returnImgNum != 0) {
            carImgOptionalTxt.setText(getString(R.string.car_return_confirm_need_upload));
        } else {
            carImgOptionalTxt.setText(getString(R.string.car_return_confirm_optional_upload));
        }
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.take_car_img_fragment, container, false);
    }

    private void initImageList() {
        carImageList = new ArrayList<>(SPAN_COUNT);
        carImageList.add(new CarImageAdapter.CarImg(R.drawable.verifying_the_door_pic_one, getString(R.string.verifying_the_door_pic_info_one), null));
        carImageList.add(new CarImageAdapter.CarImg(R.drawable.verifying_the_door_pic_two, getString(R.string.verifying_the_door_pic_info_two), null));
        carImageList.add(new CarImageAdapter.CarImg(R.drawable.verifying_the_door_pic_info_three, getString(R.string.verifying_the_door_pic_info_three), null));
        initImageList(caImgGv, carImageList, true);

        parkingImageList = new ArrayList<>(SPAN_COUNT);
        parkingImageList.add(new CarImageAdapter.CarImg(R.drawable.car_near_pic_img, getString(R.string.apply_return_car_near_the_car), null));
        parkingImageList.add(new CarImageAdapter.CarImg(R.drawable.near_the_car_img, getString(R.string.apply_return_car_car_park_photo), null));
        // This entry passes 0 where the other entries pass a drawable id.
        parkingImageList.add(new CarImageAdapter.CarImg(0, getString(R.string.apply_return_car_supplement_photo), null));
        initImageList(parkingImgGv, parkingImageList, false);
    }

    /**
     * On the first call the RecyclerView has no adapter, so this adds the 9dp spacing, a
     * SPAN_COUNT-column grid and a new adapter, stored in carImageAdapter or parkingImageAdapter
     * as isCarImg says. Later calls reuse the adapter and only set the list, which keeps
     * decorations from stacking.
     */
    private void initImageList(final RecyclerView imgRv, List<CarImageAdapter.CarImg> imageList, boolean isCarImg) {
        CarImageAdapter imageAdapter = (CarImageAdapter) imgRv.getAdapter();
        if (imageAdapter == null) {
            imgRv.setHasFixedSize(true);
            imgRv.addItemDecoration(new GridSpacingItemDecoration(SPAN_COUNT, UIUtils.dp2px(9f), false));
            GridLayoutManager manager = new GridLayoutManager(getActivity(), SPAN_COUNT);
            imgRv.setLayoutManager(manager);
            if (isCarImg) {
                imageAdapter = getCarImageAdapter();
                carImageAdapter = imageAdapter;
            } else {
                imageAdapter = getParkingImageAdapter();
                parkingImageAdapter = imageAdapter;
            }
            imgRv.setAdapter(imageAdapter);
        }
        imageAdapter.setList(imageList);
    }

    @NonNull
    private CarImageAdapter getCarImageAdapter() {
        CarImageAdapter imageAdapter = new CarImageAdapter(getActivity());
        imageAdapter.setListener(new CarImageAdapter.OnAddPicListener() {
            @Override
            public void onAddPicClick(int position) {
                // Example: tapping car position 2 requests code 1002.
                takePicWindow(position + REQUEST_CODE_CAR_IMG);
            }
        });
        return imageAdapter;
    }

    @NonNull
    private CarImageAdapter getParkingImageAdapter() {
        CarImageAdapter imageAdapter = new CarImageAdapter(getActivity(), true, MAX_IMAGE_NUM);
        imageAdapter.setListener(new CarImageAdapter.OnAddPicListener() {
            @Override
            public void onAddPicClick(int position) {
                takePicWindow(position + REQUEST_CODE_PARKING_IMG);
            }
        });
        return imageAdapter;
    }

    private void takePicWindow(int requestCode) {
        PickImageUtils.takePhoto(TakeCarImgFragment.this, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and results that arrive after the fragment is detached leave the
        // lists untouched.
        if (resultCode == Activity.RESULT_OK && isAdded()) {
            // The car range is tried first: 1002 gives position 2, which is within the three car
            // entries, so it updates and returns. For 2001 this gives 1001, which is out of range,
            // so control falls through to the parking check.
            int position = requestCode - REQUEST_CODE_CAR_IMG;
            if (position >= 0 && position < carImageList.size()) {
                carImageList.get(position).setUrl(PictureSelector.obtainSingleFileResult(data));
                carImageAdapter.updateList();
                return;
            }
            position = requestCode - REQUEST_CODE_PARKING_IMG;
            // 2001 gives parking position 1; positions at or beyond the list size are dropped.
            if (position >= 0 && position < parkingImageList.size()) {
                parkingImageList.get(position).setUrl(PictureSelector.obtainSingleFileResult(data));
                parkingImageAdapter.updateList();
            }
        }
    }

    /**
     * Returns null until init has created the adapter.
     */
    public List<String> getCarImageList() {
        if (carImageAdapter == null) {
            return null;
        }
        return carImageAdapter.getImgList();
    }

    /**
     * Copies URLs by index up to the shorter of the two lists, so extra URLs are ignored and
     * unmatched entries keep their URL. urls must be non-null and init must already have run.
     */
    public void setCarImageList(List<String> urls) {
        for (int i = 0; i < urls.size() && i < carImageList.size(); i++) {
            carImageList.get(i).setUrl(urls.get(i));
        }
        carImageAdapter.updateList();
    }

    public List<String> getParkingImageList() {
        if (parkingImageAdapter == null) {
            return null;
        }
        return parkingImageAdapter.getImgList();
    }
}
