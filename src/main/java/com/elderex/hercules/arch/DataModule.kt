/*
 * Works as a process-wide holder of shared services: one Gson instance set up for Joda DateTime,
 * and one instance of each data manager. Each of these is created on first access and reused after
 * that. rxConnectivity reads AppModule.application, so it must not be accessed before
 * HerculesApp.onCreate has assigned that field.
 */
package com.elderex.hercules.arch

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.elderex.hercules.arch.gson.DateTimeSerializer
import com.elderex.hercules.data.managers.AccountAddressManagerImpl
import com.elderex.hercules.data.managers.AccountManagerImpl
import com.elderex.hercules.data.managers.AddressSearchApiManagerImpl
import com.elderex.hercules.data.managers.DiversionApiManagerImpl
import com.elderex.hercules.data.managers.PrismicServiceImpl
import com.elderex.hercules.data.managers.RxConnectivityImpl
import com.elderex.hercules.data.managers.SafePlaceManagerImpl
import com.elderex.hercules.data.managers.UserManagerImpl
import com.elderex.hercules.data.managers.ElneViaApiManagerImpl
import com.elderex.hercules.data.model.AppModule
import org.joda.time.DateTime

object DataModule {

    private val modules : MutableList<Any> = mutableListOf()

    /**
     * With DateTimeSerializer registered for the DateTime type, all JSON handled by this shared
     * Gson uses that adapter for DateTime values.
     */
    val gson : Gson by lazy { GsonBuilder()
            .registerTypeAdapter(object : TypeToken<DateTime>(){}.type, DateTimeSerializer())
            .create() }
    /**
     * Kotlin's default lazy is synchronized, so each manager is built only once, even if two
     * threads access it for the first time together.
     */
    val accountAddressManager : AccountAddressManagerImpl by lazy { AccountAddressManagerImpl() }
    val addressSearchManager : AddressSearchApiManagerImpl by lazy { AddressSearchApiManagerImpl() }
    val diversionApiManager : DiversionApiManagerImpl by lazy { DiversionApiManagerImpl() }
    val elneviaApiManager : ElneViaApiManagerImpl by lazy { ElneViaApiManagerImpl() }
    val safePlaceManager : SafePlaceManagerImpl by lazy { SafePlaceManagerImpl() }
    val userManager : UserManagerImpl by lazy { UserManagerImpl() }
    val accountManager : AccountManagerImpl by lazy { AccountManagerImpl() }
    val mercuryImageManager : PrismicServiceImpl by lazy { PrismicServiceImpl() }
    val rxConnectivity : RxConnectivityImpl by lazy { RxConnectivityImpl(AppModule.application) }
}
