/*
 * Draws a set of tags, each with a title and an integer key, and styles a tag as chosen when its
 * key is in a separate key list. The tags and the chosen keys are set through two independent
 * setters. Each setter clears, replaces and refreshes, so the selection can change without
 * resending the tags. getView inflates or recycles a row and applies one of two styles.
 */
package com.talneria.trip.car.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.talneria.trip.R
import com.talneria.trip.car.protocol.ChangeCarGuiTopBean
import com.talneria.trip.common.util.CommonUtils
import com.talneria.trip.common.util.ResourceUtil
import com.talneria.trip.common.util.UIUtils

/**
 * 文件名: ChangeCarGuidanceTopAdapter
 * 描述: 可租换车界面最上面的适配器
 */
class ChangeCarGuidanceTopAdapter() : BaseAdapter() {

    // 列表中的显示数据
    private val mListData: ArrayList<ChangeCarGuiTopBean> = ArrayList<ChangeCarGuiTopBean>()
    private val layoutInflater: LayoutInflater
    /**
     * Keys of the chosen tags, matched with contains, so order and duplicates do not matter; with
     * keys [2, 5], a tag with key 5 is chosen and one with key 3 is not.
     */
    private var mKeyList = ArrayList<Int>()

    init {
        this.layoutInflater = LayoutInflater.from(UIUtils.getContext())
    }

    /**
     * 设置列表数据
     * @param curListData
     */
    fun setChangeCarGuidanceTopAdapter(curListData: List<ChangeCarGuiTopBean?>) {
        mListData.clear()
        if (!CommonUtils.isEmpty(curListData)) {
            mListData.addAll(curListData as Collection<ChangeCarGuiTopBean>)
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces the whole selection; an empty input clears every tag back to the unchosen style.
     */
    fun setKeyList(curKeyData: List<Int>) {
        mKeyList.clear()
        if (!CommonUtils.isEmpty(curKeyData)) {
            mKeyList.addAll(curKeyData)
        }
        notifyDataSetChanged()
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
        var holder: ViewHolder? = null
        var view: View? = convertView
        // A new row stores its holder in the tag and a recycled row reads it back, so every row
        // must carry this ViewHolder.
        if (view == null) {
            view = layoutInflater
                    .inflate(R.layout.return_car_guidance_top_option_item, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }
        val tempData = mListData[position]
        if (tempData != null) {
            holder.tagTxt.text = tempData.title
            // Both branches set the background and the text colour, so a recycled row never keeps
            // the style of its previous position.
            if (mKeyList.contains(tempData.key)) {
                dealTagChoose(holder)
            } else {
                dealTagDisChoose(holder)
            }
        }
        return view!!
    }

    /**
     * Unchosen style: outlined green background and green text.
     */
    private fun dealTagDisChoose(holder: ViewHolder) {
        holder.tagTxt.setBackgroundResource(R.drawable.common_btn_ghost_green_bg)
        holder.tagTxt.setTextColor(ResourceUtil.getColor(R.color.c12bc65))
    }

    /**
     * Chosen style: filled green background and white text.
     */
    private fun dealTagChoose(viewHolder: ViewHolder) {
        viewHolder.tagTxt.setBackgroundResource(R.drawable.common_btn_green_bg)
        viewHolder.tagTxt.setTextColor(ResourceUtil.getColor(R.color.white))
    }

    class ViewHolder(view: View) {
        var tagTxt: TextView = view.findViewById(R.id.tag_txt)
    }
}
