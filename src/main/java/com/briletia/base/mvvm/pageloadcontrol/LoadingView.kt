/*
 * Marker item whose class is mapped to the loading-row layout.
 */
package com.briletia.base.mvvm.pageloadcontrol

class LoadingView {
}
