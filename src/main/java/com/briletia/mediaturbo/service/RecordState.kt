package com.briletia.mediaturbo.service

/**
 * audio record state
 */
enum class RecordState {
    /**
     * PENDING leads to ONGOING, which toggles with SUSPENDED and alone reaches COMPLETED.
     */
    PENDING,
    ONGOING,
    SUSPENDED,
    COMPLETED
}
