/*
 * Listener given the new open state as one boolean.
 */
package app.popup

interface OpenStateListener {
    fun onOpenChanged(isOpen: Boolean)
}
