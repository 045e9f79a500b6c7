/*
 * Open FusionFragment subclass that adds no members, so app fragments can extend it.
 */
package app.fragment

import com.melvono.fusion.container.FusionFragment

open class AppFusionFragment : FusionFragment()
