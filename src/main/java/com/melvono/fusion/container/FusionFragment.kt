package com.melvono.fusion.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.config4.FlutterEngineManager

/**
 * Stand-in for the fusion container's Flutter page fragment (the Flutter engine does not run
 * here): an empty page; its arguments hold the route name and arguments it was created with
 * (FusionPageBuilder.buildFragment).
 * A page in front attaches the app's engine to its activity, so the engine's plugins act there.
 */
open class FusionFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = FrameLayout(inflater.context)

    override fun onResume() {
        super.onResume()
        FlutterEngineManager.engine?.activityControlSurface?.attachToActivity(requireActivity(), requireActivity().lifecycle)
    }
}
