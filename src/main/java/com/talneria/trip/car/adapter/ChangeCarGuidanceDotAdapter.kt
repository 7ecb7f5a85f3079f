/*
 * Shows a list of locations in a ListView, one row per entry, and nests a horizontal list of that
 * entry's cars inside each row. setChangeCarGuidanceDotAdapter replaces the data and refreshes the
 * list. getView then fills the name, distance and "cars available" count, and hands the car list
 * and the constructor's Activity to a fresh ChangeCarGuidanceDotCarAdapter. Tapping a row's
 * distance text passes its latitude, longitude and name to the listener set with
 * setShowNavigationListener, but only when both coordinates are non-empty.
 */
package com.talneria.trip.car.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talneria.trip.R
import com.talneria.trip.car.protocol.ChangeCarGuidanceListBean
import com.talneria.trip.common.util.CommonUtils
import com.talneria.trip.common.util.UIUtils

/**
 * 文件名: ChangeCarGuidanceDotAdapter
 * 描述: 可租换车点列表适配器
 */
class ChangeCarGuidanceDotAdapter(activity: Activity) : BaseAdapter() {

    // 列表中的显示数据
    private val mListData = ArrayList<ChangeCarGuidanceListBean>()
    /**
     * Kept only so it can be passed to each nested car adapter, which opens its fee dialog on this
     * Activity.
     */
    private var mActivity: Activity

    /**
     * 设置列表数据
     * @param curListData
     */
    fun setChangeCarGuidanceDotAdapter(curListData: ArrayList<ChangeCarGuidanceListBean?>) {
        // Clearing first makes each call a replacement rather than an append; if
        // CommonUtils.isEmpty reports the input empty, the list stays empty and the refresh shows
        // no rows.
        mListData.clear()
        if (!CommonUtils.isEmpty(curListData)) {
            mListData.addAll(
                    curListData as Collection<ChangeCarGuidanceListBean>)
        }
        notifyDataSetChanged()
    }
    /**
     * Built from the context returned by UIUtils.getContext(), not from mActivity.
     */
    private var layoutInflater: LayoutInflater = LayoutInflater.from(UIUtils.getContext())

    init {
        mActivity = activity
    }

    override fun getItem(position: Int): Any {
        return mListData[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return mListData.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var holder: ParentViewHolder? = null
        var view = convertView
        // A new row is inflated and its holder stored in the tag, and a recycled row reads its
        // holder back from the tag, so every row this adapter produces must carry a
        // ParentViewHolder.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.change_car_guidance_dot_item, parent, false)
            holder = ParentViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as ParentViewHolder
        }
        val tempData = mListData[position]
        if (tempData != null) {
            holder.parkingNameTxt.text = tempData.name
            // The raw number is shown via toString, with no unit or rounding added here.
            holder.distanceTxt.text = tempData.distance.toString()
            holder.ableUseCarTxt.text = "${tempData.carSum}辆车可租"
            // A new car adapter is made on every bind, so a recycled row never keeps the cars of
            // the position it showed before.
            val dotCarAdapter = ChangeCarGuidanceDotCarAdapter(UIUtils.getContext())
            if (!CommonUtils.isEmpty(tempData.carList)) {
                holder.changeCarRv.adapter = dotCarAdapter
                val manager = LinearLayoutManager(UIUtils.getContext())
                manager.orientation = LinearLayoutManager.HORIZONTAL
                holder.changeCarRv.layoutManager = manager
                holder.changeCarRv.visibility = View.VISIBLE
                dotCarAdapter.setList(
                        tempData.carList,
                        mActivity
                )
            } else {
                // The nested list is hidden when there are no cars, because a recycled row may
                // still hold the previous position's adapter.
                holder.changeCarRv.visibility = View.GONE
            }
            // The listener is replaced on every bind, so a click always reports this position's
            // data; for example, latitude "31.2" and longitude "121.5" produce
            // showNavigation("31.2", "121.5", name), while an empty value for either does nothing.
            holder.distanceTxt.setOnClickListener {
                if (mShowNavigationListener != null
                        && !TextUtils.isEmpty(tempData.latitude)
                        && !TextUtils.isEmpty(tempData.longitude)
                ) {
                    mShowNavigationListener?.showNavigation(
                            tempData.latitude,
                            tempData.longitude, tempData.name
                    )
                }
            }
        }
        return view!!
    }

    /**
     * Only one receiver is kept, and a later call replaces the earlier one.
     */
    fun setShowNavigationListener(listener: ShowNavigationListener) {
        mShowNavigationListener = listener
    }

    private lateinit var mShowNavigationListener: ShowNavigationListener

    /**
     * Receives the coordinates as the same strings the row data holds, with no parsing.
     */
    interface ShowNavigationListener {
        fun showNavigation(latitude: String, longitude: String, name: String)
    }

    /**
     * Finds the four views once per inflated row, so recycled rows skip the lookups.
     */
    class ParentViewHolder(view: View) {
        var parkingNameTxt: TextView = view.findViewById(R.id.parking_name_txt)
        var ableUseCarTxt: TextView = view.findViewById(R.id.able_use_car_txt)
        var distanceTxt: TextView = view.findViewById(R.id.distance_txt)
        var changeCarRv: RecyclerView = view.findViewById(R.id.change_car_guidance_dot_car_rv)
    }
}
