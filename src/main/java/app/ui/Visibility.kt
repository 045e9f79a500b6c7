package app.ui

/**
 * 对组件自身可见性进行干预
 */
interface Visibility {
    /**
     * true makes the component visible and false hides it.
     */
    fun setVisible(visibility: Boolean)
}
