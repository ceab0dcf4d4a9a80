/*
 * Turns resource-configured base URLs and credentials into shared Retrofit instances and typed
 * service proxies. buildRetrofit gives each instance an OkHttp client that first moves listed
 * content hosts onto the content base URL. After that, one flavour adds a bearer header from
 * tokenManager, one adds an apikey header, and one adds nothing. Everything is lazy, so resources
 * are read only on first access, and register hands a NetModule the very instances the service
 * properties use.
 */
package com.elderex.hercules.arch

import com.elderex.hercules.R
import com.elderex.hercules.data.api.AccountAddressService
import com.elderex.hercules.data.api.AccountService
import com.elderex.hercules.data.api.AddressService
import com.elderex.hercules.data.api.CourierStarRatingService
import com.elderex.hercules.data.api.DiversionSafePlaceService
import com.elderex.hercules.data.api.ElneViaService
import com.elderex.hercules.data.api.PrismicService
import com.elderex.hercules.data.api.UserService
import com.elderex.hercules.data.api.VideoService
import com.elderex.hercules.data.managers.contracts.TokenManager
import com.elderex.hercules.data.model.AppModule
import com.elderex.hercules.signin.LocalTokenManager
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Builds the three Retrofit flavours on first use (AppModule.application must be set by then) and
 * hands them to every NetModule that registers.
 */
object ApiModule {

    /**
     * register assigns all three properties in one call, which is why they are var.
     */
    interface NetModule {
        var retrofit: Retrofit
        var retrofitWithApiKey: Retrofit
        var noAuthRetrofit: Retrofit
    }

    /**
     * authInterceptor reads the token on each request, so a token saved after sign-in applies to
     * the next call without rebuilding a client.
     */
    val tokenManager: TokenManager by lazy { LocalTokenManager(AppModule.application) }

    private val baseUrl by lazy { AppModule.application.getString(R.string.api_base_url) }
    private val apiKey by lazy { AppModule.application.getString(R.string.api_key) }

    private val authInterceptor = Interceptor { chain ->
        val request = chain.request().newBuilder()
        // With no token the request goes out without an Authorization header; token abc becomes
        // Bearer abc, replacing any Authorization value the service method set.
        tokenManager.getAccessToken()?.let { request.header("Authorization", "Bearer $it") }
        chain.proceed(request.build())
    }

    private val apiKeyInterceptor = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("apikey", apiKey).build())
    }

    private val contentHosts by lazy { AppModule.application.resources.getStringArray(R.array.content_hosts).toSet() }
    private val contentBaseUrl by lazy { AppModule.application.getString(R.string.content_base_url).toHttpUrl() }

    /** The content files that services name by full URL (retailers, stage texts) are fetched from content_base_url. */
    private val contentHostInterceptor = Interceptor { chain ->
        val url = chain.request().url
        if (url.host !in contentHosts) return@Interceptor chain.proceed(chain.request())
        // Only scheme, host and port change, so a request for /a/b?q=1 on a listed host asks the
        // content host for /a/b?q=1.
        val moved = url.newBuilder().scheme(contentBaseUrl.scheme).host(contentBaseUrl.host).port(contentBaseUrl.port).build()
        chain.proceed(chain.request().newBuilder().url(moved).build())
    }

    internal fun buildRetrofit(url: String, vararg interceptors: Interceptor): Retrofit {
        // The rewrite runs before the header interceptors that follow, so they see the moved URL;
        // with no extra interceptors, as for noAuthRetrofit, only the rewrite applies.
        val client = OkHttpClient.Builder().addInterceptor(contentHostInterceptor).apply { interceptors.forEach { addInterceptor(it) } }.build()
        // Scalars is registered before Gson so String bodies are read as plain text; Gson accepts
        // any type and would otherwise claim them.
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(DataModule.gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    private val retrofit by lazy { buildRetrofit(baseUrl, authInterceptor) }
    private val retrofitWithApiKey by lazy { buildRetrofit(baseUrl, apiKeyInterceptor) }
    private val noAuthRetrofit by lazy { buildRetrofit(baseUrl) }

    fun register(module: NetModule) {
        module.retrofit = retrofit
        module.retrofitWithApiKey = retrofitWithApiKey
        module.noAuthRetrofit = noAuthRetrofit
    }

    val userService: UserService by lazy { retrofit.create(UserService::class.java) }
    val accountService: AccountService by lazy { retrofit.create(AccountService::class.java) }
    val accountAddressService: AccountAddressService by lazy { retrofit.create(AccountAddressService::class.java) }
    val addressService: AddressService by lazy { retrofit.create(AddressService::class.java) }
    val courierStarRatingService: CourierStarRatingService by lazy { retrofit.create(CourierStarRatingService::class.java) }
    /**
     * One interface, three flavours: the caller picks bearer token, no headers or api key by the
     * property it reads.
     */
    val courierStarRatingServiceNoAuth: CourierStarRatingService by lazy { noAuthRetrofit.create(CourierStarRatingService::class.java) }
    val courierStarRatingServiceGuest: CourierStarRatingService by lazy { retrofitWithApiKey.create(CourierStarRatingService::class.java) }
    val diversionsSafePlaceService: DiversionSafePlaceService by lazy { retrofitWithApiKey.create(DiversionSafePlaceService::class.java) }
    val elneviaService: ElneViaService by lazy { noAuthRetrofit.create(ElneViaService::class.java) }
    val prismicService: PrismicService by lazy { noAuthRetrofit.create(PrismicService::class.java) }
    val videoService: VideoService by lazy { retrofit.create(VideoService::class.java) }
}
