/*
 * Declares the remote calls that load the retailer template and the popular client names, each as
 * an RxJava Single.
 */
package com.elderex.returns.data.managers.contracts

import com.elderex.hercules.data.templates.RetailersTemplate

import io.reactivex.Single

interface RetailerApiManager {
    fun getRetailers(): Single<RetailersTemplate>
    fun getPopularClients(): Single<List<String>>
}
