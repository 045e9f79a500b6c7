package com.briletia.base.mvp

/**
 * A view and its presenter type each other, so a view can only be paired with a presenter for a
 * matching view.
 */
interface IBaseView<Presenter : IPresenter<out IBaseView<out Presenter>>> {

    // 网络相关异常
    fun onNetException(code: Int, message: String?)

}
