/*
 * Wraps a BehaviorSubject, so each new subscriber first receives the latest address template.
 */
package com.elderex.returns.data

import com.elderex.hercules.data.templates.AddressTemplate

import io.reactivex.subjects.BehaviorSubject

internal data class AddressHolder(
    var latestAddress: BehaviorSubject<AddressTemplate> = BehaviorSubject.create()
)
