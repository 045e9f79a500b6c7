/*
 * Binds T3PoiItem search results to rows with a title, a district line, a formatted distance and
 * up to three inner POI links. When keyword is set and found in the title text, highlightKeyword
 * colours the match and the text after it; otherwise the plain title is shown. Taps on the inner
 * POI views are registered as child clicks, so the owning screen receives them through the
 * adapter's item-child click listener.
 */
package com.briletia.car.driver.order.point

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briletia.car.driver.orderlib.R
import com.briletia.driver.map.bean.search.T3PoiItem
import map.navi2.DistanceFormatter

class SelectAddressAdapter(data: MutableList<T3PoiItem>) : BaseQuickAdapter<T3PoiItem, BaseViewHolder>(data) {
    init {
        mLayoutResId = R.layout.item_select_address
    }
    /**
     * Set by the owner before rows are bound. Null or empty turns highlighting off.
     */
    var keyword:String ? = null

    override fun convert(helper: BaseViewHolder?, item: T3PoiItem?) {
        item?.apply {
            helper?.setText(R.id.tv_address_title, this.tel)
            var hasSetTitle = false
            // Highlighting needs a non-empty keyword and title. The contains check guarantees that
            // indexOf in highlightKeyword finds a match, so start is never -1.
            if (keyword.isNullOrEmpty() || this.tel.isNullOrEmpty()){
            }else{
                if (tel?.contains(keyword!!) == true){
                    highlightKeyword(helper?.getView<TextView>(R.id.tv_address_title), this.tel)
                    hasSetTitle = true
                }
            }
            // hasSetTitle stops the plain text from overwriting the spanned title.
            if (!hasSetTitle){
                helper?.setText(R.id.tv_address_title, this.tel)
            }
            helper?.setText(R.id.tv_address_dest, this.district)
            // type is converted to Float and formatted as is, with no scaling.
            helper?.setText(R.id.tv_distance, DistanceFormatter.formatDistance(this.type.toFloat()))
            children.let {
                // Without children, the inner POI row is GONE. Otherwise the first child always
                // fills tv_inner_poi_1. The second and third views are shown, or made INVISIBLE so
                // they keep their space, depending on whether those children exist.
                if (it.isNullOrEmpty()){
                    helper?.setGone(R.id.ll_inner_poi, false)
                }else{
                    helper?.setGone(R.id.ll_inner_poi, true)
                    it.getOrNull(0)?.apply {
                        helper?.setText(R.id.tv_inner_poi_1, this.sname)
                        helper?.addOnClickListener(R.id.tv_inner_poi_1)
                    }
                    it.getOrNull(1)?.apply {
                        helper?.setVisible(R.id.tv_inner_poi_2, true)
                        helper?.setText(R.id.tv_inner_poi_2, this.sname)
                        helper?.addOnClickListener(R.id.tv_inner_poi_2)
                    }?: kotlin.run {
                        helper?.setVisible(R.id.tv_inner_poi_2, false)
                    }
                    it.getOrNull(2)?.apply {
                        helper?.setVisible(R.id.tv_inner_poi_3, true)
                        helper?.setText(R.id.tv_inner_poi_3, this.sname)
                        helper?.addOnClickListener(R.id.tv_inner_poi_3)
                    }?: kotlin.run {
                        helper?.setVisible(R.id.tv_inner_poi_3, false)
                    }
                }
            }
        }
    }
    /**
     * 高亮关键字到TextView
     * */
    fun highlightKeyword(textView: TextView?, msg: String?) {
        if (textView == null){
            return
        }
        // Only an empty keyword returns here. convert calls this only after checking that keyword
        // is non-empty and contained in msg.
        if (keyword == null || keyword!!.isNotEmpty()){
        }else{
            return
        }
        val keywordLength = keyword?.length ?: 0
        msg?.apply {
            // Only the first occurrence is coloured. Example: msg "abcde" with keyword "bc" gives
            // start 1, so the first colour covers 1..3 and the second covers 3..5. The "a" before
            // the match keeps the view's default colour.
            val start = indexOf(keyword!!)
            val builder = SpannableStringBuilder(msg)
            builder.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.color_ff8533)), start, start + keywordLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            if (msg.length > keywordLength){
                builder.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.color_1d2232)), start + keywordLength, msg.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            textView?.text = builder
        }
    }
}
