package com.melvono.fusion.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * Stand-in for the fusion container's Flutter page fragment (the Flutter engine does not run
 * here): an empty page; its arguments hold the route name and arguments it was created with (b.e).
 */
open class FusionFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = FrameLayout(inflater.context)
}
