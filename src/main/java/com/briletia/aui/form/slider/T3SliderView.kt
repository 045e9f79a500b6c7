/*
 * Inflates a slider layout with a plain seek bar and a group holding a second seek bar, and
 * setType chooses which of them are shown. Both bars only accept drags that start on their thumb,
 * and getCurrentSeekBar picks one of them according to the last type.
 */
package com.briletia.aui.form.slider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import com.briletia.aui.form.R

/**
 * AUI Slider
 * 内部集成 SeekBar， Group
 */
class T3SliderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var sliderType = 0

    private var pureSeekBar: T3SeekBar
    private var minSliderGroup: Group
    private var minSeekBar: T3SeekBar

    /**
     * Type -1 shows both parts but still returns the plain bar, and so does the initial type 0.
     */
    fun getCurrentSeekBar(): T3SeekBar {
        return if (sliderType == 1) {
            minSeekBar
        } else {
            pureSeekBar
        }
    }
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_aui_slider, this)
        pureSeekBar = findViewById(R.id.pureSeekBar)!!
        minSliderGroup = findViewById(R.id.group_minSlider)!!
        minSeekBar = findViewById(R.id.minSeekBar)!!
        pureSeekBar.interceptClick = true
        minSeekBar.interceptClick = true
    }

    /**
     * Types other than -1, 0 and 1 are stored but change no visibility.
     */
    fun setType(type: Int) {
        this.sliderType = type
        //初始化
        if (type == -1) {
            //normal + with min config
            pureSeekBar.visibility = VISIBLE
            minSliderGroup.visibility = VISIBLE
        } else if (type == 0) {
            //normal slider
            pureSeekBar.visibility = VISIBLE
            minSliderGroup.visibility = GONE
        } else if (type == 1) {
            //with min config slider
            pureSeekBar.visibility = GONE
            minSliderGroup.visibility = VISIBLE
        }
    }
}
