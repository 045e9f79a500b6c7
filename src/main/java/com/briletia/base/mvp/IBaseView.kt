package com.briletia.base.mvp

/**
 * A view names the type of its presenter.
 */
interface IBaseView<out Presenter : IPresenter<*>> {

    // 网络相关异常
    fun onNetException(code: Int, message: String?)

}
