package com.melvono.ultrastarter.task

/**
 * Where a start-up task runs: the main thread, the IO pool, or the main thread once it is idle.
 */
enum class DispatcherType {
    Main,
    IO,
    Idle
}
