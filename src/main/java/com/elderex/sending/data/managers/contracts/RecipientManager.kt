/*
 * Declares how saved recipients are listed, inserted and matched by first address line and
 * postcode.
 */
package com.elderex.sending.data.managers.contracts

import com.elderex.sending.data.models.Addressee

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface RecipientManager {

    fun getAll(): Single<List<Addressee>>

    fun insert(addressee: Addressee): Completable

    fun fetchExistingAddress(line1: String, postcode: String) : Maybe<Addressee>
}
