/*
 * Declares one callback through which a view receives network errors.
 */
package app.mvp.injection

import com.briletia.base.mvp.IPresenter as MvpPresenter

interface NetworkView<out Presenter : MvpPresenter<*>> {
    fun onNetException(code: Int, message: String?)
}
