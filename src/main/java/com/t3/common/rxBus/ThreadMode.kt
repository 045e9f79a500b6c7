/*
 * Names the thread choices, from the main thread to trampoline, as enum constants.
 */
package com.t3.common.rxBus

enum class ThreadMode {
    MAIN_THREAD,
    NEW_THREAD,
    IO,
    COMPUTATION,
    TRAMPOLINE
}
