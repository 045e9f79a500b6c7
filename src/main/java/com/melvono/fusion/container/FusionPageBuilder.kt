package com.melvono.fusion.container

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import java.io.Serializable
import java.util.HashMap

/**
 * Builds the fusion container's Flutter pages: buildIntent an Intent for a page activity,
 * buildFragment a page fragment, each carrying the route name, its arguments and the transparent flag.
 */
object FusionPageBuilder {
    const val EXTRA_ROUTE_NAME = "fusion_route_name"
    const val EXTRA_ROUTE_ARGUMENTS = "fusion_route_arguments"
    const val EXTRA_TRANSPARENT = "fusion_transparent"

    @JvmStatic
    fun buildIntent(
        context: Context,
        clazz: Class<*>,
        name: String,
        arguments: Map<*, *>?,
        isTransparent: Boolean
    ): Intent = Intent(context, clazz)
        .putExtra(EXTRA_ROUTE_NAME, name)
        .putExtra(EXTRA_ROUTE_ARGUMENTS, toSerializable(arguments))
        .putExtra(EXTRA_TRANSPARENT, isTransparent)

    @JvmStatic
    fun <T : Fragment> buildFragment(
        clazz: Class<T>,
        name: String,
        arguments: Map<String, Any?>?,
        isTransparent: Boolean
    ): T {
        val fragment = clazz.getDeclaredConstructor().newInstance()
        fragment.arguments = Bundle().apply {
            putString(EXTRA_ROUTE_NAME, name)
            putSerializable(EXTRA_ROUTE_ARGUMENTS, toSerializable(arguments))
            putBoolean(EXTRA_TRANSPARENT, isTransparent)
        }
        return fragment
    }

    private fun toSerializable(arguments: Map<*, *>?): Serializable? =
        arguments?.let { HashMap<Any?, Any?>(it) }
}
