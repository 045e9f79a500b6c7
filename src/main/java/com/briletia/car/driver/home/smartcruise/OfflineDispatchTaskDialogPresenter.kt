/*
 * Presenter for the offline dispatch task dialog. sendOfflineTask passes the task, which may be
 * null, straight to CruiseTaskManager.saveOfflineTask and does not touch the view.
 */
package com.briletia.car.driver.home.smartcruise

import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.home.entity.activity.AiOrderTaskEntity
import javax.inject.Inject

class OfflineDispatchTaskDialogPresenter @Inject constructor(
    view: OfflineDispatchTaskDialogFragment
) : BasePresenter<OfflineDispatchTaskDialogFragment>(view) {

    /**
     * @param aiOrderTaskEntity 派单信息实体
     */
    fun sendOfflineTask(aiOrderTaskEntity: AiOrderTaskEntity?) {
        CruiseTaskManager.saveOfflineTask(aiOrderTaskEntity)
    }


}
