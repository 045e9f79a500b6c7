/*
 * RecyclerView adapter that shows example images first, then the user's pictures, then an add tile
 * while fewer than maxCount pictures exist. Positions map to types by index: positions below
 * exampleList.size are demos, the next pictures.size positions are pictures, and the rest is the
 * add tile. Adding goes through addCallback, deleting removes from pictures, and every change
 * refreshes the whole list. pictureUuids gives the uuids in display order.
 */
package order.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.data.entity.PictureEntity
import app.common.ImageLoadUtil

internal class PhotoSelectionAdapter(
    private val context: Context,
    private val maxCount: Int,
    private val exampleList: List<String>,
    private val addCallback: Consumer<Void?>
) :
    RecyclerView.Adapter<PhotoViewHolder>() {
    private val pictures: ArrayList<PictureEntity> = ArrayList<PictureEntity>()
    val pictureUuids: List<String>
        //获取图片对应的UUID
        get() {
            // Builds a new list on each read, so callers get a snapshot and never the live
            // pictures list.
            val uuids: ArrayList<String> = ArrayList<String>(pictures.size)
            for (picture: PictureEntity in pictures) uuids.add(picture.uuid)
            return uuids
        }

    fun addPicture(entity: PictureEntity) {
        pictures.add(entity)
        notifyDataSetChanged()
    }

    fun hasExamples(): Boolean {
        return !exampleList.isEmpty()
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Shows the prompt text until the first picture is added. After that it shows a count,
            // for example 2/5 for two pictures with maxCount 5.
            TYPE_ADD ->                 //显示添加图片的cardView
                holder.itemView.findViewById<TextView>(R.id.key_selet_phot_nums)
                    .setText(if (pictures.isEmpty()) "拍照" else pictures.size.toString() + "/" + maxCount)
            TYPE_DEMO -> {
                //显示系统提供的示例图片之一
                val ivExample: ImageView = holder.itemView.findViewById<ImageView>(R.id.iv_demo)
                ImageLoadUtil.loadUrlImage(context, exampleList[position], ivExample)
            }

            TYPE_PICTURE -> {
                //显示用户添加的图片之一
                val offset: Int = position - exampleList.size
                // Skips binding when the offset falls outside pictures. For example, with 2
                // examples, position 3 gives offset 1, which is valid only while at least 2
                // pictures exist.
                if (offset in 0..<pictures.size) {
                    val ivThumbnail: ImageView = holder.itemView.findViewById<ImageView>(R.id.iv_show)
                    val iv_delete: View = holder.itemView.findViewById(R.id.key_del_photo)
                    ImageLoadUtil.loadUrlImage(context, pictures[offset].path, ivThumbnail)
                    // The click handler captures the offset at bind time. notifyDataSetChanged
                    // after each delete rebinds every row, so the captured offsets stay current.
                    iv_delete.setOnClickListener { v: View -> onDeleteClick(offset, v) }
                }
            }
        }
        // Click handlers are set after binding. Demo rows open the example gallery at their own
        // position, and the add tile listens on its v_bkg view.
        if (getItemViewType(position) == TYPE_DEMO) {
            holder.itemView.setOnClickListener { v: View -> onDemoClick(position, v) }
        } else if (getItemViewType(position) == TYPE_ADD) {
            holder.itemView.findViewById<View>(R.id.v_bkg).setOnClickListener { v -> onAddClick(v) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        var result: PhotoViewHolder
        when (viewType) {
            TYPE_ADD ->                 //添加图片的view
                result = PhotoViewHolder(parent.inflate(R.layout.item_pic_selection_add))
            TYPE_DEMO ->                 //显示系统提供的示例图片之一
                result = PhotoViewHolder(parent.inflate(R.layout.item_pic_selection_demo))

            else -> result = PhotoViewHolder(parent.inflate(R.layout.item_pic_selection_preview))
        }
        return result
    }

    override fun getItemCount(): Int {
        // Example: with 2 examples, 3 pictures and maxCount 3 there are 5 rows and no add tile.
        // With maxCount 5 there are 6 rows.
        return if (pictures.size < maxCount) exampleList.size + pictures.size + 1 else exampleList.size + pictures.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < exampleList.size) TYPE_DEMO //display demo picture
        else if (position < exampleList.size + pictures.size) TYPE_PICTURE //user added picture
        else TYPE_ADD //add picture view
    }

    fun onAddClick(view: View) {
        if (isFastClick(view)) {
            return
        }
        addCallback.accept(null)
    }

    fun onDemoClick(position: Int, view: View) {
        if (isFastClick(view)) {
            return
        }
        // Passes a copy of all example URLs and the tapped index. The position equals the example
        // index because demos come first.
        ARouter.getInstance().build("/app/preview_multi_image")
            .withStringArrayList("common_key_data", ArrayList<String>(exampleList))
            .withInt("common_key_extra_data", position)
            .navigation()
    }

    fun onDeleteClick(position: Int, view: View) {
        if (isFastClick(view)) {
            return
        }
        //delete the selected picture
        pictures.removeAt(position)
        notifyDataSetChanged()
    }

    companion object {
        const val titleText: String = "上传照片"
        const val TYPE_DEMO = 1
        const val TYPE_PICTURE = 2
        const val TYPE_ADD = 3
    }
}
