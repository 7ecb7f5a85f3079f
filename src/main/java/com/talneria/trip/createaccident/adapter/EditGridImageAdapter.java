/*
 * Feeds a RecyclerView grid of picked photo paths, with a trailing add tile and sample images for
 * the empty state. getItemCount and getItemViewType read the same state: the path list, the sample
 * drawable list mPreList, selectMax and editMode. onBindViewHolder branches on the view type to
 * show a photo, a sample or the add tile. Taps go out through the add and delete listeners, or
 * open a full-screen preview of the path list or the sample list. Of this adapter's methods, only
 * setList notifies the view of a change.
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
import com.talneria.trip.common.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class EditGridImageAdapter extends RecyclerView.Adapter<EditGridImageAdapter.ViewHolder> {

    public static final int TYPE_CAMERA = 1; //拍照的标识
    public static final int TYPE_PICTURE = 2; //图片的标识
    public static final int TYPE_PRE = 3; //缺省图的标识

    private final Context context;
    private List<String> list = new ArrayList<>(); //数据源
    private int itemLayout = R.layout.item_choose_pic_upload; //adapter加载的资源文件id
    private ArrayList<Integer> mPreList = new ArrayList<>(); //缺省图list
    private OnItemClickListener mItemClickListener; //点击的事件
    private OnAddPicListener mOnAddPicListener; //+加号的点击监听事件
    private OnDeletePicListener mOnDeletePicListener; //删除图片的点击监听事件
    private int selectMax = 9; //最大数量
    private LayoutInflater mInflater;
    private boolean editMode = true;//是否可以编辑图片选择列表
    /**
     * Shared Glide options: crop to fill, show a plain colour placeholder while loading, and cache
     * both source and resized images on disk.
     */
    private RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.color.cf5f5f5)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    private boolean isImageZoom = true;//是否可以点击缩放图片
    @Override
    public int getItemCount() {
        // In edit mode the count is the number of photos, or of samples when there are no photos,
        // plus one add tile while below selectMax. E.g. 0 photos, 3 samples and max 9 give 4
        // items, and 9 photos of 9 give 9 items with no tile. Outside edit mode it is just the
        // photo count.
        int curSize = CommonUtils.getCollectionSize(list);
        if (isEditMode()) { //可编辑状态
            if (curSize == 0) {
                curSize = CommonUtils.getCollectionSize(mPreList);
            }
            if (curSize < selectMax) {
                return curSize + 1;
            }
        }
        return curSize;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first, so the add-tile index never counts as a sample or a picture; with no
        // photos the tile is index 0 and samples fill index 1 onward.
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else if (CommonUtils.isEmpty(list)) {
            return TYPE_PRE;
        }
        return TYPE_PICTURE;
    }

    public EditGridImageAdapter(Context context, List<Integer> curPreList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // The samples are copied, so later changes to the caller's list do not reach the grid.
        mPreList.clear();
        if (!CommonUtils.isEmpty(curPreList)) {
            mPreList.addAll(curPreList);
        }
    }

    /**********************************外部接口方法集合********************************************/

    /**
     * 设置图片的最大选择量
     *
     * @param selectMax
     */
    public void setSelectMax(int selectMax) {
        // Takes effect on the next rebind, since this setter does not notify the view.
        this.selectMax = selectMax;
    }

    /**
     * 刷新数据
     *
     * @param curUrlList 原始文件列表
     */
    public void setList(List<String> curUrlList) {
        // Keeps the caller's list itself rather than a copy; the preview intents cast it to
        // ArrayList, so an ArrayList must be passed here.
        this.list = curUrlList;
        notifyDataSetChanged();
    }

    /**
     * 是否可以点击放大图片
     *
     * @param isCanImageZoom
     */
    public void setImageZoom(boolean isCanImageZoom) {
        this.isImageZoom = isCanImageZoom;
    }

    /**
     * 获取当前item的样式
     *
     * @return
     */
    public int getItemLayout() {
        return itemLayout;
    }

    /**
     * 设置item的样式
     *
     * @param itemLayout
     */
    public void setItemLayout(int itemLayout) {
        // Read in onCreateViewHolder, so it only affects holders created after this call; the
        // layout must hold all five ids the view binder looks up.
        this.itemLayout = itemLayout;
    }

    @Override

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // All three view types share one layout; onBindViewHolder shows and hides its parts
        // instead.
        View view = mInflater.inflate(itemLayout, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 创建ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView ivChoosePic;
        TextView picChooseNumTxt;
        LinearLayout defaultPicLl;
        FrameLayout choosePicFl;
        ImageView ivDelPic;
        public ViewHolder(View view) {
            super(view);
            // Fills the five view fields from the item view; setTag lets code that holds only the
            // view get back its holder.
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    /**
     * 判断是否显示增加的+号
     *
     * @param position
     * @return
     */
    private boolean isShowAddItem(int position) {
        int listSize = CommonUtils.getCollectionSize(list);
        // E.g. with 2 photos and max 9, only position 2 is the add tile; with 9 photos, no
        // position is.
        return listSize < selectMax && position == listSize;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if (isEditMode()) { //可编辑状态
            // Each branch resets visibility and the click listener, because a recycled holder
            // keeps the state of the item it showed before.
            if (getItemViewType(position) == TYPE_CAMERA) {
                dealDefaultBitMap(viewHolder, position);
            } else if (getItemViewType(position) == TYPE_PICTURE) {
                viewHolder.defaultPicLl.setVisibility(View.GONE);
                viewHolder.ivChoosePic.setVisibility(View.VISIBLE);
                viewHolder.ivChoosePic.setOnClickListener(null);
                viewHolder.ivDelPic.setVisibility(View.VISIBLE);
                String curPath = list.get(position);
                viewHolder.ivDelPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The callback gets the path and position captured at bind time; the
                        // NO_POSITION check skips taps on a holder that is being removed.
                        if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION && mOnDeletePicListener != null) {
                            mOnDeletePicListener.delPic(list.get(position), position);
                        }
                    }
                });
                viewHolder.ivChoosePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isImageZoom) {
                            Intent curIntent = new Intent(context, CommonPictureExternalPreviewActivity.class);
                            curIntent.putStringArrayListExtra("common_pic_list", (ArrayList<String>) list);
                            curIntent.putExtra("position", position);
                            context.startActivity(curIntent);
                        }
                    }
                });
                Glide.with(viewHolder.itemView.getContext())
                        .load(curPath)
                        .apply(options)
                        .into(viewHolder.ivChoosePic);
            } else if (getItemViewType(position) == TYPE_PRE && position != 0) {
                if (mPreList != null && mPreList.size() > 0) {
                    viewHolder.defaultPicLl.setVisibility(View.GONE);
                    viewHolder.ivChoosePic.setVisibility(View.VISIBLE);
                    viewHolder.ivChoosePic.setOnClickListener(null);
                    // INVISIBLE keeps the delete icon's space but hides it, since samples cannot
                    // be removed.
                    viewHolder.ivDelPic.setVisibility(View.INVISIBLE);
                    viewHolder.ivChoosePic.setBackgroundResource(mPreList.get(position - 1));
                    viewHolder.ivChoosePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isImageZoom) {
                                Intent curIntent = new Intent(context, CommonPictureExternalPreviewActivity.class);
                                curIntent.putIntegerArrayListExtra("common_exp_pic_list", mPreList);
                                curIntent.putExtra("position", position - 1);
                                context.startActivity(curIntent);
                            }
                        }
                    });
                }
            }
        } else { //不可编辑状态
            // Read-only mode shows every item as a photo from the path list, with no delete icon
            // and no add tile.
            viewHolder.defaultPicLl.setVisibility(View.GONE);
            viewHolder.ivChoosePic.setVisibility(View.VISIBLE);
            viewHolder.ivChoosePic.setOnClickListener(null);
            viewHolder.ivDelPic.setVisibility(View.INVISIBLE);
            viewHolder.ivChoosePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isImageZoom) {
                        Intent curIntent = new Intent(context, CommonPictureExternalPreviewActivity.class);
                        curIntent.putStringArrayListExtra("common_pic_list", (ArrayList<String>) list);
                        curIntent.putExtra("position", position);
                        context.startActivity(curIntent);
                    }
                }
            });
            Glide.with(viewHolder.itemView.getContext())
                    .load(list.get(position))
                    .apply(options)
                    .into(viewHolder.ivChoosePic);
        }
    }

    /**
     * 处理缺省图状态
     *
     * @param position
     */
    private void dealDefaultBitMap(final ViewHolder viewHolder, int position) {
        viewHolder.ivDelPic.setVisibility(View.INVISIBLE);
        viewHolder.ivChoosePic.setVisibility(View.GONE);
        viewHolder.defaultPicLl.setVisibility(View.VISIBLE);
        // The add tile's position equals the photo count, so with three photos and max 9 this
        // reads 3 / 9.
        viewHolder.picChooseNumTxt.setText(position + " / " + selectMax);
        viewHolder.defaultPicLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnAddPicListener != null) {
                    mOnAddPicListener.onAddPicClick();
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 设置删除事件监听器
     *
     * @param onDeletePicListener
     */
    public void setDeletePicClickListener(OnDeletePicListener onDeletePicListener) {
        this.mOnDeletePicListener = onDeletePicListener;
    }

    /**
     * 设置加号点击图片的监听事件
     *
     * @param onAddPicListener
     */
    public void setOnAddPicClickListener(OnAddPicListener onAddPicListener) {
        this.mOnAddPicListener = onAddPicListener;
    }

    /*************************************接口定义区****************************************/
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * 创建添加图片的接口
     */
    public interface OnAddPicListener {
        void onAddPicClick();
    }

    /**
     * 创建删除图片的接口
     */
    public interface OnDeletePicListener {
        void delPic(String curPath, int position);
    }

    /**
     * 设置是否可编辑状态
     * @param editMode
     */
    public void setEditMode(boolean editMode) {
        // Changes the item count and view types; call setList, which notifies the view, so the
        // grid shows the change.
        this.editMode = editMode;
    }

    /**
     * 判断是否为可编辑状态
     * @return
     */
    public boolean isEditMode() {
        return editMode;
    }
}
