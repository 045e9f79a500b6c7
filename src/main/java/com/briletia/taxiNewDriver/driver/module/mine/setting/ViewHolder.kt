/*
 * A plain RecyclerView holder that both of the adapter's row layouts share.
 */
package com.briletia.taxiNewDriver.driver.module.mine.setting

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
