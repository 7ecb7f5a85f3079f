/*
 * Drives a grid of photo tiles for an event description from three sources: a list of image paths,
 * a list of preset example drawables and a trailing add tile. getItemCount and getItemViewType
 * decide how many tiles there are and which kind each position gets. onBindViewHolder then shows
 * or hides parts of one shared layout to suit that kind. In edit mode, tapping a tile reports adds
 * and deletes to the registered listeners or opens a full-screen preview. Outside edit mode, every
 * tile is a plain photo whose only action is the preview.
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
import com.talneria.trip.R;
import com.talneria.trip.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件描述 图片上传
 */

public class EditNewGridImageAdapter extends RecyclerView.Adapter<EditNewGridImageAdapter.ViewHolder> {

    //分别显示三种不同状态的 viewholder 1.增加照片，2.已经添加的照片，3，预置图例
    private List<String> list = new ArrayList<>();
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private OnDeletePicListener mOnDeletePicListener;
    private OnAddPicListener mOnAddPicListener;
    /**
     * Read each time onCreateViewHolder runs, so a new value only affects holders created after
     * the change.
     */
    private int itemLayout = R.layout.edit_new_grid_image_adapter;
    /**
     * Kept as the adapter's own list and filled once in the constructor. It is shown only in edit
     * mode while the photo list is empty.
     */
    private ArrayList<Integer> mPreList = new ArrayList<>();

    /**
     * Upper bound on photos. Once the counted size reaches it the add tile is dropped, and it is
     * also the denominator of the add tile's counter.
     */
    private int selectMax = 9;

    //是否处于编辑状态
    private boolean editMode = true;
    private final Context context;
    //加载图片的配置
    private RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.color.cf5f5f5)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    //是否开启点击放大图片
    private boolean isImageZoom = true;


    /**
     * 删除图片监听
     */
    public interface OnDeletePicListener {
        void delPic(String pic, int position);
    }


    /**
     * 添加图片监听
     */
    public interface OnAddPicListener {
        void onAddPicClick();
    }

    /**
     * 点击监听
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * curPreList 为预置图例的资源列表，未添加照片时显示
     */
    public EditNewGridImageAdapter(Context context, List<Integer> curPreList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mPreList.clear();
        // Elements are copied rather than the list kept, so later edits to the caller's list do
        // not change the grid.
        if (!CommonUtils.isEmpty(curPreList)) {
            mPreList.addAll(curPreList);
        }
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * 传入照片列表更新UI
     *
     * @param curUrlList
     */
    public void setList(List<String> curUrlList) {
        // The caller's list is kept as is, so later changes to it are read by later binds. The
        // preview taps cast it to ArrayList, so it must be one.
        this.list = curUrlList;
        notifyDataSetChanged();
    }

    /**
     * 是否添加可点击放大能力
     *
     * @param isCanImageZoom
     */
    public void setImageZoom(boolean isCanImageZoom) {
        isImageZoom = isCanImageZoom;
    }

    public int getItemLayout() {
        return itemLayout;
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    /**
     * Counts the photos, or the presets when in edit mode with no photos, and adds one slot for
     * the add tile while that count is below selectMax.
     */
    @Override
    public int getItemCount() {
        int curSize = CommonUtils.getCollectionSize(list);
        if (isEditMode()) {
            if (curSize == 0) {
                curSize = CommonUtils.getCollectionSize(mPreList);
            }
            // With selectMax 9: 3 photos give 4 tiles, the last being the add tile. 9 photos give
            // 9 tiles and no add tile. No photos and 3 presets give 4 tiles, with the add tile at
            // 0 and presets at 1 to 3.
            if (curSize < selectMax) {
                return curSize + 1;
            }
        }

        return curSize;
    }


    /**
     * onCreateViewHolder ignores these values and inflates the same layout for each of them.
     */
    public final static int TYPE_CAMERA = 1;
    public final static int TYPE_PICTURE = 2;
    public final static int TYPE_PRE = 3;


    /**
     * The add tile is placed by comparing position with the photo count only, so with no photos it
     * lands at position 0, ahead of the presets. Any other position is a preset while the photo
     * list is empty and a photo otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        //1.暂存位置为增加图片的位置，只能在非查看事故状态下才可以增加图片
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        }

        //2.已经处于暂存的图片位置
        if (CommonUtils.isEmpty(list)) {
            return TYPE_PRE;
        } else {
            return TYPE_PICTURE;
        }

    }

    /**
     * Holds the five views of one tile, filled through ButterKnife. The item view is tagged with
     * its holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivChoosePic;
        TextView picChooseNumTxt;
        LinearLayout defaultPicLl;
        FrameLayout choosePicFl;
        ImageView ivDelPic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }

    }

    @Override
    public EditNewGridImageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // One layout serves all three kinds. Because holders are reused, each bind branch resets
        // the visibility and click listeners it depends on.
        View view = mInflater.inflate(itemLayout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    /**
     * 是否显示添加item
     *
     * @param position item的position
     * @return 是否显示
     */
    private boolean isShowAddItem(int position) {
        int listSize = CommonUtils.getCollectionSize(list);
        // True only for the slot right after the last photo, and only while there are fewer photos
        // than selectMax; with 3 photos and a maximum of 9 that is position 3.
        return listSize < selectMax && position == listSize;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder,
                                 final int position) {

        ViewHolder holder = (ViewHolder) viewHolder;

        if (isEditMode()) {
            if (getItemViewType(position) == TYPE_CAMERA) {
                //照片按钮
                dealDefaultBitMap(viewHolder, position);
            } else if (getItemViewType(position) == TYPE_PICTURE) {
                holder.defaultPicLl.setVisibility(View.GONE);
                holder.ivChoosePic.setVisibility(View.VISIBLE);
                holder.ivChoosePic.setOnClickListener(null);
                holder.ivDelPic.setVisibility(View.VISIBLE);
                String curPath = list.get(position);
                //图片删除
                holder.ivDelPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position captured at bind time is what gets reported. The
                        // adapter-position check skips taps on a holder whose item has already
                        // been removed.
                        if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION && mOnDeletePicListener != null) {
                            mOnDeletePicListener.delPic(list.get(position), position);
                        }
                    }
                });

                //图片放大操作
                holder.ivChoosePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isImageZoom) {
                            Intent intent = new Intent(context, CommonPictureExternalPreviewActivity.class);
                            // Opens the preview on all photo paths, starting at this tile.
                            intent.putStringArrayListExtra("common_pic_list", (ArrayList<String>) list);
                            intent.putExtra("position", position);
                            context.startActivity(intent);
                        }

                    }
                });
                // Glide loads the path asynchronously into the tile, cropped to fill, cached on
                // disk, and showing the placeholder color until the image arrives.
                Glide.with(holder.itemView.getContext())
                        .load(curPath)
                        .apply(options)
                        .into(holder.ivChoosePic);
            } else if (getItemViewType(position) == TYPE_PRE) {
                // In the preset layout, position 0 belongs to the add tile, so presets start at 1
                // and map to index position - 1 in mPreList.
                if (position == 0) {
                    return;
                }
                if (mPreList == null || mPreList.size() <= 0) {
                    return;
                }
                holder.defaultPicLl.setVisibility(View.GONE);
                holder.ivChoosePic.setVisibility(View.VISIBLE);
                holder.ivChoosePic.setOnClickListener(null);
                holder.ivDelPic.setVisibility(View.INVISIBLE);
                // Preset drawables are set as the background rather than loaded through Glide; for
                // example, position 2 shows mPreList.get(1).
                holder.ivChoosePic.setBackgroundResource(mPreList.get(position-1));
                //图片放大操作
                holder.ivChoosePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isImageZoom) {
                            Intent intent = new Intent(context, CommonPictureExternalPreviewActivity.class);
                            // The preview gets the preset ids under their own key, with the same
                            // position - 1 shift used for the drawable.
                            intent.putIntegerArrayListExtra("common_exp_pic_list", mPreList);
                            intent.putExtra("position", position - 1);
                            context.startActivity(intent);
                        }

                    }
                });
            }

        } else {
            // Outside edit mode, every position is bound as a photo with no delete button,
            // whatever its view type. getItemCount then equals the photo count, so
            // list.get(position) stays in range.
            holder.defaultPicLl.setVisibility(View.GONE);
            holder.ivChoosePic.setVisibility(View.VISIBLE);
            holder.ivChoosePic.setOnClickListener(null);
            holder.ivDelPic.setVisibility(View.INVISIBLE);

            //图片放大操作
            holder.ivChoosePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isImageZoom) {
                        Intent intent = new Intent(context, CommonPictureExternalPreviewActivity.class);
                        intent.putStringArrayListExtra("common_pic_list", (ArrayList<String>) list);
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }

                }
            });
            Glide.with(holder.itemView.getContext())
                    .load(list.get(position))
                    .apply(options)
                    .into(holder.ivChoosePic);
        }
    }

    /**
     * 处理默认情况下的展示内容操作，以及添加点击事件
     *
     * @param viewHolder
     * @param position
     */
    private void dealDefaultBitMap(final ViewHolder viewHolder, final int position) {
        //同时需要处理删除按钮的隐藏显示操作
        viewHolder.ivDelPic.setVisibility(View.INVISIBLE);
        // The add tile hides the image and shows the add box. Its position equals the photo count,
        // so three photos of nine show "3 / 9", and the preset layout shows "0 / 9".
        viewHolder.ivChoosePic.setVisibility(View.GONE);
        viewHolder.defaultPicLl.setVisibility(View.VISIBLE);
        viewHolder.picChooseNumTxt.setText(position + " / " + selectMax);
        viewHolder.defaultPicLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing until setOnAddPicClickListener has been called.
                if (mOnAddPicListener != null) {
                    mOnAddPicListener.onAddPicClick();
                }

            }
        });
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    public void setDeletePicClickListener(OnDeletePicListener onDeletePicListener) {
        this.mOnDeletePicListener = onDeletePicListener;
    }


    public void setOnAddPicClickListener(OnAddPicListener onAddPicListener) {
        this.mOnAddPicListener = onAddPicListener;
    }

    /**
     * Only the flag changes here. The grid's count and tiles follow it once the adapter is
     * notified.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }
}
