package com.elderex.hercules.data.managers.contracts

import com.elderex.hercules.data.model.SafePlace

import io.reactivex.Flowable

/**
 * Reads are a stream, so subscribers see later saves.
 */
interface SafePlaceManager {
    /**
     * Return all SafePlaces
     */
    fun getAllSafePlaces(): Flowable<List<SafePlace>>

    /**
     * Save the given safeplaces
     */
    fun saveSafePlaces(safePlaces: List<SafePlace>)
}
