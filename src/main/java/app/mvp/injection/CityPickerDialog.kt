package app.mvp.injection

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * A helper injected next to the presenter of a page (the page's extension delegate); it follows
 * the page's lifecycle as an observer.
 */
interface CityPickerDialog : DefaultLifecycleObserver
