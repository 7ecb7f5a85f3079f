/*
 * Feeds a RecyclerView grid of photo tiles in one of three modes, chosen by which lists are
 * filled. Strings from setUrlList are shown read-only with no add tile. A mixed list from
 * setLocalMedia, or media picked through setList, is shown with delete buttons plus an add tile
 * while the count is below selectMax. With nothing picked, an add tile at position 0 is followed
 * by the preset drawables. getItemCount, getItemViewType and isShowAddItem read the same lists to
 * decide each position's tile, and onBindViewHolder fills it, loading with Glide and opening a
 * preview activity on tap.
 */
package com.talneria.trip.createaccident.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.CommonPictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.talneria.trip.R;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.view.GlideRoundTransform;
import com.talneria.trip.common.view.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 照片图片
 *
 */

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Picked media; index i here matches index i in mLocalList, which setList builds from it.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * When non-empty, onBindViewHolder shows only these strings, with no add tile and no delete
     * button.
     */
    private List<String> mUrlList = new ArrayList<>();
    private List<String> mBeforeUrlList = new ArrayList<>();

    /**
     * Drawable resource ids shown while nothing is picked; position p shows mPreList.get(p - 1)
     * because position 0 is the add tile.
     */
    private List<Integer> mPreList = new ArrayList<>();

    /**
     * Once the item count reaches this, getItemCount adds no add tile, so the user cannot pick
     * more.
     */
    private int selectMax = 9;

    /**
     * Shared by every Glide load in this adapter, so all tiles get the same crop, placeholder and
     * caching.
     */
    private RequestOptions options =
            new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.cf5f5f5)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    public static final int TYPE_PRE = 3;

    private OnItemClickListener mItemClickListener;

    private OnDeletePicListener mOnDeletePicListener;

    private OnNetPicLoadFinshListener mOnNetPicLoadFinshListener;

    private OnAddPicListener mOnAddPicListener;

    /**
     * setLocalMedia appends the path of each file here to the mixed list; setList empties it.
     */
    private Map<String, File> mFileList = new HashMap<>();


    /**
     * Load path for each picked item: the compress path when the item is compressed, else its
     * original path.
     */
    private List<String> mLocalList = new ArrayList<>();

    /**
     * When non-empty, this mixed list replaces list in deciding the add tile position, the tile
     * kind and the path to load.
     */
    private List<String> mUrlAndPathList = new ArrayList<>();

    /**
     * When false, tapping an image opens no preview.
     */
    private boolean isImageZoom = true;

    /**
     * curPreList is copied element by element, so later changes to the caller's list do not reach
     * the grid.
     */
    public GridImageAdapter(Context context, List<Integer> curPreList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);

        mPreList.clear();
        if (curPreList != null && curPreList.size() > 0) {
            mPreList.addAll(curPreList);
        }

        // The rounding transform needs a Context, so it is requested here rather than in the field
        // initializer.
        this.options.transform(new GlideRoundTransform(context));
    }

    public void setImageZoom(boolean isCanImageZoom) {
        this.isImageZoom = isCanImageZoom;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Switches to picked media: null becomes an empty list, mLocalList is rebuilt with one load
     * path per item, and mUrlList is cleared so onBindViewHolder uses the local branch.
     */
    public void setList(List<LocalMedia> list) {
        mUrlList.clear();
        mLocalList.clear();
        if (list == null) {
            list = Collections.emptyList();
        }
        this.list = list;
        if (!CommonUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                mLocalList.add(list.get(i).isCompressed() ? list.get(i).getCompressPath()
                        : list.get(i).getPath());
            }
        }

        mFileList.clear();

        notifyDataSetChanged();
    }

    /**
     * Rebuilds the mixed list as the given strings followed by each path in mFileList, in the
     * HashMap's iteration order.
     */
    public void setLocalMedia(List<String> list){
        mUrlList.clear();
        mUrlAndPathList.clear();
        if (!CommonUtils.isEmpty(list)) {
            this.mUrlAndPathList.addAll(list);
        }
        if (!CommonUtils.isEmpty(mFileList)){
            Iterator<Map.Entry<String, File>> iterator = mFileList.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<String, File> entry = iterator.next();
                File file = entry.getValue();
                mUrlAndPathList.add(file.getPath());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, not a copy; a null or empty urlList leaves all three
     * lists cleared.
     */
    public void setUrlList(List<String> urlList) {
        mUrlList.clear();
        list.clear();
        mLocalList.clear();
        if (urlList != null && urlList.size() > 0) {
            mUrlList = urlList;
            mBeforeUrlList = urlList;
        }
        notifyDataSetChanged();
    }

    private int getUrlListCount(){
        return mUrlList.size() > 0 ? mUrlList.size() : 0;
    }

    private int getUrlAndPathCount(){
        return mUrlAndPathList.size() > 0 ? mUrlAndPathList.size() : 0;
    }

    @Override
    public int getItemCount() {
        // With no URL or mixed entries, list or the presets decide the count. For example, 3
        // picked items with selectMax 9 give 4 items, the last being the add tile.
        if (getUrlListCount() == 0 && getUrlAndPathCount() == 0) {
            int count;
            if (list.size() > 0) {
                count = list.size();
            } else {
                // list is empty here, so this is the preset count: 3 presets give 3, then 4 with
                // the add tile at position 0.
                count = list.size() + mPreList.size();
            }
            if (count < selectMax) {
                // 如果没有选择达到最大值显示添加按钮
                count = count + 1;
            }
            return count;
        } else if (getUrlAndPathCount() > 0) {
            int count = getUrlAndPathCount();
            if (count < selectMax) {
                // 如果没有选择达到最大值显示添加按钮
                count = count + 1;
            }
            return count;
        } else {
            // Read-only URL mode never adds an add tile.
            return getUrlListCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile check comes first, so the position just past the last entry is never
        // treated as a picture.
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            if (!CommonUtils.isEmpty(mUrlAndPathList)){
                return mUrlAndPathList == null || mUrlAndPathList.size() == 0
                        ? TYPE_PRE : TYPE_PICTURE;
            }
            // With picked items, every other position is a picture; with none, every other
            // position is a preset.
            return list == null || list.size() == 0
                    ? TYPE_PRE : TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // One layout serves every tile kind; the visibility changes made in bind decide which part
        // shows.
        View view = mInflater.inflate(R.layout.item_choose_pic_upload, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 判断当前位置是否显示添加按钮
     */
    private boolean isShowAddItem(int position) {
        // The add tile sits one past the last entry: with 2 picked items it is position 2, with
        // none it is position 0.
        int size = list.size() == 0 ? 0 : list.size();
        if (!CommonUtils.isEmpty(mUrlAndPathList)){
            size = (mUrlAndPathList.size() == 0 ? 0 : mUrlAndPathList.size());
        }
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Only an empty mUrlList lets add, picture and preset tiles appear; otherwise every
        // position is a read-only URL image.
        if (getUrlListCount() == 0) {
            if (getItemViewType(position) == TYPE_CAMERA) {
                // 如果没有选择达到最大值显示添加按钮
                dealDefultBitMap(viewHolder, position);
            } else if (getItemViewType(position) == TYPE_PICTURE) {
                viewHolder.defaultPicLl.setVisibility(View.GONE);
                viewHolder.ivChoosePic.setVisibility(View.VISIBLE);
                // Clears any listener left from a recycled holder before the new one is set below.
                viewHolder.ivChoosePic.setOnClickListener(null);
                viewHolder.ivDelPic.setVisibility(View.VISIBLE);

                // The path comes from the mixed list when it has entries, else from mLocalList at
                // the same index as list.
                String path = "";
                if (!CommonUtils.isEmpty(mUrlAndPathList)){
                    path = mUrlAndPathList.get(position);
                }else {
                    path = mLocalList.get(position);
                }

                viewHolder.ivDelPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is only checked against NO_POSITION; the callback receives the
                        // position captured when the holder was bound.
                        int index = viewHolder.getAdapterPosition();

                        if (CommonUtils.isEmpty(mUrlAndPathList)){
                            // 这里有时会返回 -1 造成数据下标异常
                            if (index != RecyclerView.NO_POSITION && mOnDeletePicListener != null) {
                                // Both branches pass the item from list; in mixed path mode null
                                // is passed when list holds no entry at position.
                                mOnDeletePicListener.delPic(list.get(position), position);
                            }
                        }else {
                            // 这里有时会返回 -1 造成数据下标异常
                            if (index != RecyclerView.NO_POSITION && mOnDeletePicListener != null) {
                                mOnDeletePicListener.delPic(position < list.size() ? list.get(position) : null, position);
                            }
                        }
                    }
                });
                // Preview opens at the bound position within the same list that supplied this
                // tile's path.
                viewHolder.ivChoosePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isImageZoom){
                            Intent intent = new Intent(context, CommonPictureExternalPreviewActivity.class);
                            // The preview gets a copy of the mixed paths in mixed path mode and of
                            // the local paths otherwise, matching the bound position.
                            intent.putStringArrayListExtra("common_pic_list", new ArrayList<String>(
                                    CommonUtils.isEmpty(mUrlAndPathList) ? mLocalList : mUrlAndPathList));
                            intent.putExtra("position",position);
                            context.startActivity(intent);
                        }
                    }
                });
                // Loads through the shared options, so the tile is cropped, rounded and shows the
                // placeholder colour until ready.
                Glide.with(viewHolder.itemView.getContext()).load(path)
                        .apply(options).into(viewHolder.ivChoosePic);
            } else if (getItemViewType(position) == TYPE_PRE && position != 0){
                if (mPreList != null && mPreList.size() > 0){
                    viewHolder.defaultPicLl.setVisibility(View.GONE);
                    viewHolder.ivChoosePic.setVisibility(View.VISIBLE);
                    viewHolder.ivChoosePic.setOnClickListener(null);
                    // INVISIBLE rather than GONE keeps the delete button's space, so preset tiles
                    // line up with picture tiles.
                    viewHolder.ivDelPic.setVisibility(View.INVISIBLE);
                    // Shifted by one for the add tile: position 1 shows the first preset.
                    viewHolder.ivChoosePic.setBackgroundResource(mPreList.get(position - 1));
                    viewHolder.ivChoosePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isImageZoom){
                                Intent intent = new Intent(context, CommonPictureExternalPreviewActivity.class);
                                intent.putIntegerArrayListExtra("common_exp_pic_list", (ArrayList<Integer>) mPreList);
                                // The preview index is shifted the same way so it opens on the
                                // tapped preset.
                                intent.putExtra("position",position - 1);
                                context.startActivity(intent);
                            }
                        }
                    });
                }
            }
        } else {
            // Read-only tile: the image is shown and the delete button is hidden but keeps its
            // space.
            viewHolder.defaultPicLl.setVisibility(View.GONE);
            viewHolder.ivChoosePic.setVisibility(View.VISIBLE);
            viewHolder.ivChoosePic.setOnClickListener(null);
            viewHolder.ivDelPic.setVisibility(View.INVISIBLE);
            viewHolder.ivChoosePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isImageZoom){
                        Intent intent = new Intent(context, CommonPictureExternalPreviewActivity.class);
                        intent.putStringArrayListExtra("common_pic_list", (ArrayList<String>) mUrlList);
                        intent.putExtra("position",position);
                        context.startActivity(intent);
                    }
                }
            });
            // mUrlList's size is the item count in this mode, so position is within range here.
            Glide.with(viewHolder.itemView.getContext()).load(mUrlList.get(position))
                    .apply(options).into(viewHolder.ivChoosePic);
        }
    }

    /**
     * Turns the holder into the add tile: hides the image and delete button, shows the placeholder
     * layout and shows how many are already picked.
     */
    private void dealDefultBitMap(ViewHolder viewHolder, final int position) {
        viewHolder.ivDelPic.setVisibility(View.INVISIBLE);
        viewHolder.ivChoosePic.setVisibility(View.GONE);
        viewHolder.defaultPicLl.setVisibility(View.VISIBLE);

        // position equals the count already shown, so with 2 items the label reads "2 / 4"
        // whatever selectMax is.
        viewHolder.picChooseNumTxt.setText(position + " / 4");
        viewHolder.defaultPicLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered add listener, tapping the add tile does nothing.
                if (mOnAddPicListener != null) {
                    mOnAddPicListener.onAddPicClick();
                }
            }
        });
    }

    /**
     * Fields are package-visible so the ButterKnife binder can assign them in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivChoosePic;
        TextView picChooseNumTxt;
        LinearLayout defaultPicLl;
        FrameLayout choosePicFl;
        ImageView ivDelPic;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The tag lets code holding only the item view get its holder back.
            view.setTag(this);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnDeletePicListener {
        /**
         * position is the position captured when the holder was bound, not one read when the
         * button is tapped.
         */
        void delPic(LocalMedia data, int position);
    }

    public interface OnNetPicLoadFinshListener {
        void netPicLoadFinsh(boolean isFinish);
    }

    public interface OnAddPicListener {
        void onAddPicClick();
    }

    // 设置Item点击监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setNetPicLoadFinshListener(OnNetPicLoadFinshListener curListener) {
        this.mOnNetPicLoadFinshListener = curListener;
    }

    public void setDeletePicClickListener(OnDeletePicListener onDeletePicListener) {
        this.mOnDeletePicListener = onDeletePicListener;
    }

    public OnAddPicListener getOnAddPicClickListener() {
        return mOnAddPicListener;
    }

    public void setOnAddPicClickListener(OnAddPicListener onAddPicListener) {
        this.mOnAddPicListener = onAddPicListener;
    }
}
