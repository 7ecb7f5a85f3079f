/*
 * Shows car photo slots. Each slot holds a loaded image URL, a sample drawable prompting an
 * upload, or a blank add slot. Callers pass a list of CarImg through setList. updateList then
 * rebuilds the cached URL list; for a mutable adapter it also trims empty entries and appends a
 * blank add slot while the count is below max, before notifying the RecyclerView. Tapping an image
 * reports its adapter position to OnAddPicListener. Tapping delete clears that item's url in place
 * and reruns updateList.
 */
package com.talneria.trip.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talneria.trip.R;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.ResourceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CarImageAdapter extends RecyclerView.Adapter<CarImageAdapter.ViewHolder> {
    private Context context;

    /**
     * Shared Glide options: center crop, a solid colour placeholder while loading, and disk
     * caching of both source and transformed images.
     */
    private RequestOptions options;

    private List<CarImg> list;

    private OnAddPicListener listener;

    /**
     * Only a mutable adapter trims empty items and appends the add slot; an immutable one just
     * refreshes.
     */
    private boolean mutable;

    /**
     * Cap on item count when deciding whether to append the add slot.
     */
    private int max;
    /**
     * URLs of every item that has one, in list order; replaced on each updateList call.
     */
    private List<String> imgList;

    public List<String> getImgList() {
        return imgList;
    }

    public CarImageAdapter(Context context, boolean mutable, int max) {
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.cf5f5f5)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        this.context = context;
        this.mutable = mutable;
        this.max = max;
    }

    /**
     * Leaves mutable false and max 0, so updateList only refreshes and never adds a slot.
     */
    public CarImageAdapter(Context context) {
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.cf5f5f5)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        this.context = context;
    }

    /**
     * The list is kept by reference and later changed in place: items are removed, blank slots
     * appended and urls cleared, so the caller's list changes too. It must be non-null because
     * updateList iterates it at once.
     */
    public void setList(List<CarImg> curUrlList) {
        this.list = curUrlList;
        updateList();
    }

    public void setListener(OnAddPicListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.take_car_img_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Listeners are recreated on each bind and read getAdapterPosition at click time, so they
        // stay correct after items shift.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddPicClick(holder.getAdapterPosition());
                }
            }
        });
        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Clears only the url; the sample drawable and description remain, so the slot
                // falls back to its sample image.
                list.get(pos).url = null;
                updateList();
            }
        });

        CarImg data = list.get(position);
        // Order of precedence: a url wins, then a positive sample drawable id, else no image.
        // Delete is offered only when a url is present.
        if (!TextUtils.isEmpty(data.url)) {
            Glide.with(holder.img.getContext()).load(data.url)
                    .apply(options).into(holder.img);
            holder.deleteImg.setVisibility(View.VISIBLE);
            holder.addImg.setVisibility(View.INVISIBLE);
        } else if (data.demo > 0) {
            holder.img.setImageDrawable(ResourceUtil.getDrawable(data.demo));
            holder.deleteImg.setVisibility(View.INVISIBLE);
            holder.addImg.setVisibility(View.VISIBLE);
        } else {
            holder.img.setImageDrawable(null);
            holder.deleteImg.setVisibility(View.INVISIBLE);
            holder.addImg.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(data.desc)) {
            holder.descTxt.setVisibility(View.VISIBLE);
            holder.descTxt.setText(data.desc);
        } else {
            holder.descTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtils.getCollectionSize(list);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        ImageView addImg;

        ImageView deleteImg;

        TextView descTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            addImg = itemView.findViewById(R.id.add_img);
            deleteImg = itemView.findViewById(R.id.delete_img);
            descTxt = itemView.findViewById(R.id.desc_txt);
        }
    }

    public static class CarImg {
        private int demo;

        private String url;

        private String desc;

        public CarImg(int demo, String desc, String url) {
            this.demo = demo;
            this.url = url;
            this.desc = desc;
        }

        public CarImg() {
        }

        public int getDemo() {
            return demo;
        }

        public void setDemo(int demo) {
            this.demo = demo;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Empty means neither a positive sample id nor a url; desc plays no part.
         */
        public boolean isNull() {
            return demo <= 0 && TextUtils.isEmpty(url);
        }
    }

    public void updateList() {
        updateImgList();
        if (!mutable) {
            notifyDataSetChanged();
            return;
        }
        // Drops an empty item sitting just before the last slot
        int i = 0;
        Iterator<CarImg> iterator = list.iterator();
        while (iterator.hasNext()) {
            i++;
            CarImg data = iterator.next();
            // i is the 1-based index of the current item, and list.size() shrinks on each removal,
            // so i is decremented to stay aligned. Example: [A with url, B empty, C empty] has
            // size 3. At B, i is 2, which equals 3-1, so B is removed; size becomes 2 and i
            // becomes 1. At C, i is 2, which is not 1, so C stays, leaving [A, C].
            if (data.isNull() && i == list.size() - 1) {
                iterator.remove();
                i--;
            }
        }
        // Appends a blank add slot only when the list is empty or the last item already has a url,
        // and the count is below max.
        if (list.size() < max) {
            // Example with max 4: [A with url] becomes [A, blank]. [A with url, C empty] gets
            // nothing, because C already serves as the add slot.
            CarImg data = list.isEmpty() ? null : list.get(list.size() - 1);
            if (data == null || !TextUtils.isEmpty(data.url)) {
                list.add(new CarImg());
            }
        }
        notifyDataSetChanged();
    }

    private void updateImgList() {
        // This local list shadows the field. The field is replaced rather than cleared, so lists
        // returned earlier by getImgList are not modified.
        List<String> list = new ArrayList<>();
        for (CarImg img : this.list) {
            if (!TextUtils.isEmpty(img.url)) {
                list.add(img.url);
            }
        }
        imgList = list;
    }

    /**
     * Receives the tapped item's adapter position, which can be RecyclerView.NO_POSITION while the
     * item is being removed.
     */
    public interface OnAddPicListener {
        void onAddPicClick(int pos);
    }
}
