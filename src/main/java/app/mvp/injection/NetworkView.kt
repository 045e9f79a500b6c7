package app.mvp.injection

interface NetworkView<Presenter : MvpPresenter<out NetworkView<out Presenter>>> {
    /**
     * Receives a network error code and an optional message; the fragments here leave it empty.
     */
    fun onNetException(code: Int, message: String?)
}
