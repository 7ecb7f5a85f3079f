/*
 * Binds one location's cars into a RecyclerView that ChangeCarGuidanceDotAdapter shows
 * horizontally inside each of its rows. setList replaces the contents and stores the Activity.
 * Each bind fills name, licence, seats, battery percentage and image, and styles the battery text
 * through a shared CarModel. The fee-rule text opens CarModel's fee dialog on the stored Activity.
 * Because mActivity is lateinit, setList must run before any fee-rule text can be clicked.
 */
package com.talneria.trip.car.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talneria.trip.R
import com.talneria.trip.car.CarModel
import com.talneria.trip.car.protocol.ChangeCarGuidanceCar
import com.talneria.trip.common.util.CommonUtils
import com.talneria.trip.common.util.ImageLoaderUtil
import com.talneria.trip.common.util.ResourceUtil
import com.talneria.trip.common.util.UIUtils

/**
 * 文件名: ChangeCarGuidanceDotCarAdapter
 * 描述: 可租换车点-车辆列表适配器
 */
class ChangeCarGuidanceDotCarAdapter(context: Context) :
        RecyclerView.Adapter<ChangeCarGuidanceDotCarAdapter.ViewHolder>() {

    private val mInflater: LayoutInflater
    private val mList = ArrayList<ChangeCarGuidanceCar>()
    /**
     * One CarModel per adapter supplies the battery colour, battery icon, range text and fee
     * dialog for every row.
     */
    private var mCarModel = CarModel()
    private var mContext: Context? = null
    private lateinit var mActivity: Activity

    init {
        this.mInflater = LayoutInflater.from(context)
        mContext = context
    }

    /**
     * 设置列表数据
     * @param list
     * @param activity
     */
    fun setList(list: List<ChangeCarGuidanceCar>, activity: Activity) {
        // Replaces rather than appends; if the input is empty, the list is left empty.
        mList.clear()
        if (!CommonUtils.isEmpty(list)) {
            mList.addAll(list)
        }
        // The click handlers read this field at click time, so they always use the Activity from
        // the latest setList call.
        mActivity = activity
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.change_car_guidance_dot_car_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tempData = mList[position]
        if (tempData != null) {
            holder.carNameTxt.text = tempData.displayName
            holder.licenseTxt.text = tempData.license
            holder.seatNumTxt.text = "(${tempData.carSeat}座)"
            holder.batterTxt.text = "${tempData.electricPercent}%"
            // The colour and icon depend on both electricPercent and lowPower, so the same
            // percentage can be styled differently.
            dealBatterySystle(tempData, holder)
            ImageLoaderUtil.displayImageFromURL(holder.carImg, tempData.imageUrl)
            // Rebound on every bind so that the dialog shows this position's priceContent, even
            // when the holder is recycled.
            holder.rulerTxt.setOnClickListener {
                mCarModel.showFeeRulerDialog(mActivity, tempData.priceContent, "")
            }
        }
    }

    /**
     * 处理电量界面
     * @param item
     * @param holder
     */
    private fun dealBatterySystle(item: ChangeCarGuidanceCar, holder: ViewHolder) {
        // The same colour is applied to the text and passed to getLifeText, so the range text is
        // coloured to match the battery.
        val color = mCarModel.getBatterColor(item.electricPercent, item.lowPower)
        holder.batterTxt.setTextColor(color)
        val drawableId = mCarModel.getBatterDrawableId(
                item.electricPercent,
                item.lowPower
        )
        // The icon goes in the left slot only; passing null clears the other three sides, and the
        // 5dp padding separates the icon from the percentage.
        holder.batterTxt.setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtil.getDrawable(drawableId), null, null, null
        )
        holder.batterTxt.compoundDrawablePadding = UIUtils.dp2px(5f)
        val lifeText = mCarModel.getLifeText(item.batteryLife, color)
        holder.lifeTxt.text = lifeText
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Looks up all seven views once when the holder is created.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var carImg: ImageView = view.findViewById(R.id.car_img)
        var carNameTxt: TextView = view.findViewById(R.id.car_name_txt)
        var licenseTxt: TextView = view.findViewById(R.id.license_txt)
        var batterTxt: TextView = view.findViewById(R.id.batter_txt)
        var seatNumTxt: TextView = view.findViewById(R.id.seat_num_txt)
        var lifeTxt: TextView = view.findViewById(R.id.life_txt)
        var rulerTxt: TextView = view.findViewById(R.id.ruler_txt)
    }
}
