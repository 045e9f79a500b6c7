/*
 * Fragment contract where onBackPressedImpl returns true when the back press was consumed.
 */
package com.t3.common.framework

import com.t3.common.utils.INetChangeProtocol

interface ISupportFragment : INetChangeProtocol {
    //back trigger event
    fun onBackPressedImpl(): Boolean
}
