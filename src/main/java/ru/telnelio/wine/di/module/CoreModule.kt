/*
 * Builds the app's shared object graph for Dagger. It provides one Gson with lenient number and
 * boolean parsing, three OkHttp clients and three Retrofit instances, a Retrofit-generated proxy
 * for each API interface, a Room database, and repositories that combine those APIs with
 * ErrorHandler, AppPreferences and caches. Every @Provides method here is also @Singleton, so each
 * binding is built once per component and shared. Requests flow from the unnamed OkHttpClient
 * through the default Retrofit into each retrofit.create(...) interface, and then into the
 * repository that takes it. Dagger orders these calls by dependency, not by where they appear in
 * the file.
 */
package ru.telnelio.wine.di.module

import android.app.Application
import android.content.Context
import androidx.room.Room
import api.client.EventsRemoteClient
import api.client.EventsRepository
import app.address3.AddressDataSource
import app.address3.AddressRepositoryImpl
import app.api.ApiService
import app.api.ReviewsRepository
import app.article.data.ArticleRepository
import app.article.data.ArticleRepositoryImpl
import app.auth2.AuthRepository
import app.auth2.AuthRepositoryImpl
import app.backend.ArticleApi
import app.backend.AuthApi
import app.backend.BackendService
import app.backend.CartApi2
import app.backend.CategoryApi2
import app.backend.CheckoutApi
import app.backend.EventApi2
import app.backend.ExpressBookingApi
import app.backend.FeedbackApi
import app.backend.InitialDataApi
import app.backend.MainApi
import app.backend.OrderApi2
import app.backend.OrdersApi
import app.backend.ProductApi2
import app.backend.ProductListApi2
import app.backend.ProfileApi
import app.backend.ReviewsService
import app.backend.SearchApi
import app.backend.ShopApi
import app.backend.SsApi
import app.backend.SunflowerApi
import app.backend.SystemApi
import app.backend.UserAddressApi
import app.booking.ExpressBookingRepository
import app.booking.ExpressBookingRepository2
import app.cache.HomeCache
import app.checkout.ReservationStore
import app.city.CityCache
import app.config.AppConfig
import app.feedback.FeedbackDataSource
import app.feedback.FeedbackRepositoryImpl
import app.gravity.GravityFieldRepository
import app.gravity.GravityFieldRepository2
import app.gson.GsonExclusionStrategy
import app.hints.InitialDataRepository
import app.hints.InitialDataStore
import app.home2.HomeRepository
import app.home2.HomeRepositoryImpl
import app.local.AppPreferences
import app.local.ErrorHandler
import app.local.PreferencesStore
import app.local.ResponseBodyConverterFactory
import app.location.DeviceLocationProvider
import app.location.LocationRepository
import app.favorite.flow.ProfileRepository
import app.favorite.flow.UserRepositoryImpl
import app.net.interceptors.AuthHeaderInterceptor
import app.net.interceptors.BaseUrlInterceptor
import app.net.interceptors.HeadersInterceptor
import app.net.interceptors.TimeoutInterceptor
import app.net.interceptors.UrlDecodeInterceptor
import app.net.interceptors.UserHashInterceptor
import app.order.OrderRepositoryImpl
import app.order.PageFetcher
import products.ProductDataSource
import app.product3.ProductRepository
import app.product3.ProductRepositoryImpl
import app.promo.PromoRepository
import app.promo.PromoRepositoryImpl
import app.push.PushNotificationRepository
import app.push.PushRepositoryImpl
import config.RemoteConfigSource
import unnamed.RemoteConfigManager
import app.repository.OrderRepository
import app.repository.WineApiRepository
import app.search.SearchRepository
import app.search.SearchRepositoryImpl
import app.settings.AppSettings
import app.settings.AppSettingsRepository
import app.shop2.ShopRepository
import app.shop2.StoresRepository
import app.stores.StoresCache
import app.sunflower.SunflowerRepository
import app.sunflower.SunflowerRepositoryImpl
import app.ui.base.DataSource
import app.ui.base.NetworkBusImpl
import cart.CartRefreshOutput
import cart.remote.CartRepository
import cart.remote.CartRepositoryImpl
import checkout.CheckOutDataSource
import checkout.CheckOutRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import dagger.Module
import dagger.Provides
import data.event.EventSource
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.telnelio.wine.service.database.AppDatabase
import wine.category.CategoryRepository
import wine.category.CategoryRepositoryImpl
import java.io.File
import java.lang.reflect.Modifier
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton

/**
 * Holds the Application passed in when the module is constructed; the database,
 * UserHashInterceptor and the two accessors below all use this same instance.
 */
@Module
class CoreModule(private val application: Application) {

    fun getContext(): Context = application

    /**
     * Also a plain accessor, not a Dagger binding; provideLocalRepository takes its Application as
     * a parameter that shadows the field.
     */
    fun provideApplication(): Application = application

    companion object

    /**
     * Wraps the DataSource bus from provideNetworkErrorBus. Every repository below takes this
     * single ErrorHandler, and UserHashInterceptor takes the same bus, so both report into one
     * NetworkBusImpl.
     */
    @Provides
    @Singleton
    fun provideRequestProcessor(networkErrorBus: DataSource): ErrorHandler =
        ErrorHandler(networkErrorBus)

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // Transient fields are skipped, then GsonExclusionStrategy filters fields and classes,
        // then four adapters replace Gson's defaults. Int::class.java and the others are primitive
        // classes, so the adapters match non-null primitive fields exactly; nullable Kotlin
        // properties and generic elements use boxed types and keep Gson's own handling.
        return GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.TRANSIENT)
            .setExclusionStrategies(GsonExclusionStrategy())
            .registerTypeAdapter(Int::class.java, object : TypeAdapter<Int>() {
                // Writes JSON null only when Gson passes null; otherwise writes the number
                // unchanged.
                override fun write(out: JsonWriter, value: Int?) {
                    if (value != null) out.value(value) else out.nullValue()
                }
                // Reads any scalar token as text and then parses it, so both 42 and "42" become
                // 42, and null becomes 0 instead of throwing.
                override fun read(`in`: JsonReader): Int {
                    if (`in`.peek() == JsonToken.NULL) {
                        // The null token must be consumed; returning without nextNull would leave
                        // the reader positioned on it and break parsing of the next field.
                        `in`.nextNull()
                        return 0
                    }
                    // Если приходят данные в виде строки или другого типа, пытаемся конвертировать
                    return try {
                        // nextString also accepts NUMBER tokens and returns their literal text. A
                        // fractional value such as 3.5, or one beyond Int range such as
                        // 3000000000, fails toInt.
                        `in`.nextString().toInt()
                    } catch (e: NumberFormatException) {
                        // Unparsable text such as "abc" yields 0 rather than failing the whole
                        // response.
                        0
                    }
                }
            })
            .registerTypeAdapter(Long::class.java, object : TypeAdapter<Long>() {
                override fun write(out: JsonWriter, value: Long?) {
                    if (value != null) out.value(value) else out.nullValue()
                }
                // Same scheme for Long: "9000000000" parses to 9000000000, null gives 0L, and 1.5
                // gives 0L.
                override fun read(`in`: JsonReader): Long {
                    if (`in`.peek() == JsonToken.NULL) {
                        `in`.nextNull()
                        return 0L
                    }
                    return try {
                        // Unlike the Int adapter, values above the Int range parse here, up to the
                        // Long limit.
                        `in`.nextString().toLong()
                    } catch (e: NumberFormatException) {
                        0L
                    }
                }
            })
            .registerTypeAdapter(Double::class.java, object : TypeAdapter<Double>() {
                override fun write(out: JsonWriter, value: Double?) {
                    if (value != null) out.value(value) else out.nullValue()
                }
                // Same scheme for Double: "12.50" gives 12.5, and null or text such as "abc" gives
                // 0.0.
                override fun read(`in`: JsonReader): Double {
                    if (`in`.peek() == JsonToken.NULL) {
                        `in`.nextNull()
                        return 0.0
                    }
                    return try {
                        // Integer tokens parse as well, so 7 or "7" becomes 7.0.
                        `in`.nextString().toDouble()
                    } catch (e: NumberFormatException) {
                        0.0
                    }
                }
            })
            .registerTypeAdapter(Boolean::class.java, object : TypeAdapter<Boolean>() {
                override fun write(out: JsonWriter, value: Boolean?) {
                    if (value != null) out.value(value) else out.nullValue()
                }
                // Null becomes false; real booleans are read directly; other tokens fall through
                // to the text check in the catch.
                override fun read(`in`: JsonReader): Boolean {
                    if (`in`.peek() == JsonToken.NULL) {
                        `in`.nextNull()
                        return false
                    }
                    return try {
                        // On a non-boolean token, nextBoolean throws without consuming it, so the
                        // catch can still read the same token as text. Only the exact strings
                        // "true", "yes" or "1" give true, so the number 1 gives true, while 1.0,
                        // "TRUE" or "0" give false.
                        `in`.nextBoolean()
                    } catch (e: Exception) {
                        // Если пришла строка "true", "yes" или "1", возвращаем true
                        `in`.nextString().let { it == "true" || it == "yes" || it == "1" }
                    }
                }
            })
            .create()
    }

    /**
     * Default Retrofit, bound without a qualifier. Every unqualified retrofit.create provider
     * below uses it, so all those APIs go through the unnamed OkHttpClient with its five
     * interceptors and through the lenient Gson.
     */
    @Provides
    @Singleton
    fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            // Отображаем URL конечной точки для возврата объекта Retrofit.
            .baseUrl(AppConfig.BASE_URL)
            .client(okHttpClient)
            .build()
    }

    /**
     * Qualified as "simpleWine", so it is injected only where that name is requested. It shares
     * the default instance's Gson and OkHttpClient and differs only in its root URL.
     */
    @Provides
    @Singleton
    @Named("simpleWine")
    fun provideSimpleWineRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl("https://shop.example") // <-- Указываем настоящий корень сайта
            .client(okHttpClient)
            .build()
    }





    /**
     * Besides the API and ErrorHandler, search also receives the Room database directly.
     */
    @Provides
    @Singleton
    fun provideSearchRepository(
        requestProcessor: ErrorHandler,
        searchService: SearchApi,
        appDatabase: AppDatabase
    ): SearchRepository {
        return SearchRepositoryImpl(requestProcessor, searchService, appDatabase)
    }

    /**
     * Return types of these create providers are inferred. retrofit.create builds a proxy that
     * implements the interface, and Dagger binds the proxy under that interface type.
     */
    @Provides
    @Singleton
    fun provideInitialDataService(retrofit: Retrofit) =
        retrofit.create(InitialDataApi::class.java)

    /**
     * InitialDataStore combines InitialDataApi, ErrorHandler and the shared preferences, and is
     * bound as InitialDataRepository.
     */
    @Provides
    @Singleton
    fun provideInitialDataRepository(
        initialDataService: InitialDataApi,
        requestProcessor: ErrorHandler,
        localRepository: AppPreferences
    ): InitialDataRepository =
        InitialDataStore(initialDataService, requestProcessor, localRepository)


    /**
     * Binds RemoteConfigSource to a RemoteConfigManager that has no injected dependencies.
     */
    @Provides
    @Singleton
    fun provideNoOpRepository(): RemoteConfigSource = RemoteConfigManager()

    /**
     * PreferencesStore receives the shared Gson, including the lenient primitive adapters above.
     */
    @Provides
    @Singleton
    fun provideLocalRepository(application: Application, gson: Gson): AppPreferences =
        PreferencesStore(application, gson)

    @Provides
    @Singleton
    fun provideFeedbackApi(retrofit: Retrofit): FeedbackApi =
        retrofit.create(FeedbackApi::class.java)

    /**
     * Despite the method name, this binds AuthApi, which provideCatalogRepository consumes.
     */
    @Provides
    @Singleton
    fun provideBackendApi(retrofit: Retrofit): AuthApi =
        retrofit.create(AuthApi::class.java)

    /**
     * The constructor takes ErrorHandler first and the API second, the reverse of the parameter
     * order here.
     */
    @Provides
    @Singleton
    fun provideFeedbackRepository(
        feedbackApiService: FeedbackApi,
        requestProcessor: ErrorHandler
    ): FeedbackDataSource =
        FeedbackRepositoryImpl(requestProcessor, feedbackApiService)

    /**
     * BaseUrlInterceptor is built with the shared preferences; it runs third in the main client's
     * interceptor chain.
     */
    @Provides
    @Singleton
    fun provideHostSelectionInterceptor(localRepository: AppPreferences) =
        BaseUrlInterceptor(localRepository)

    @Provides
    @Singleton
    fun provideUrlDecoderInterceptor() = UrlDecodeInterceptor()

    /**
     * One NetworkBusImpl is exposed as DataSource; ErrorHandler and UserHashInterceptor both
     * receive this instance.
     */
    @Provides
    @Singleton
    fun provideNetworkErrorBus(): DataSource = NetworkBusImpl()

    /**
     * Main unqualified client. Connect timeout is 45 s, and read and write are 30 s each.
     * Application interceptors run in the order they are added: HeadersInterceptor,
     * UserHashInterceptor, BaseUrlInterceptor, TimeoutInterceptor, UrlDecodeInterceptor. Each one
     * sees the request as changed by those before it, and sees the response in reverse order.
     */
    @Provides
    @Singleton
    fun provideHttpClientWithInterceptors(
        localRepository: AppPreferences,
        hostSelectionInterceptor: BaseUrlInterceptor,
        urlDecoderInterceptor: UrlDecodeInterceptor,
        networkErrorBus: DataSource
    ) = OkHttpClient.Builder()
        .connectTimeout(45, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .apply {
            addInterceptor(HeadersInterceptor(localRepository))
            // UserHashInterceptor is built here rather than injected, using the module's
            // application field together with the shared preferences and bus.
            addInterceptor(
                UserHashInterceptor(
                    application,
                    localRepository,
                    networkErrorBus
                )
            )
            addInterceptor(hostSelectionInterceptor)
            addInterceptor(TimeoutInterceptor())
            addInterceptor(urlDecoderInterceptor)

        }
        .apply {
            // 10 * 1024 * 1024 = 10,485,760 bytes, so this disk cache is capped at 10 MiB.
            val cacheSize = (10 * 1024 * 1024).toLong()
            // A new random directory name is made under the JVM temp directory each time the
            // provider runs. This client therefore never shares a cache directory with the other
            // two clients or with an earlier process.
            val tmpFilePath = File(System.getProperty("java.io.tmpdir"), UUID.randomUUID().toString())
            // If creating the Cache throws, the stack trace is printed and the client is built
            // without a cache, so injection still succeeds.
            try {
                val cache = Cache(tmpFilePath, cacheSize)
                cache(cache)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        .build()

    /**
     * The "auth" client has only AuthHeaderInterceptor followed by TimeoutInterceptor, none of the
     * main chain's other interceptors. Its timeouts and separate 10 MiB temp cache match the main
     * client.
     */
    @Provides
    @Singleton
    @Named("auth")
    fun provideOkHttpClient(localRepository: AppPreferences) =
        OkHttpClient.Builder()
            .connectTimeout(45, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .apply {
                addInterceptor(AuthHeaderInterceptor(localRepository))
                addInterceptor(TimeoutInterceptor())
            }
            .apply {
                val cacheSize = (10 * 1024 * 1024).toLong()
                val tmpFilePath = File(System.getProperty("java.io.tmpdir"), UUID.randomUUID().toString())
                try {
                    val cache = Cache(tmpFilePath, cacheSize)
                    cache(cache)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            .build()

    /**
     * The "basic" client has no interceptors, only the same timeouts and its own 10 MiB cache in a
     * fresh temp directory.
     */
    @Provides
    @Singleton
    @Named("basic")
    fun provideBasicOkHttpClient() =
        OkHttpClient.Builder()
            .connectTimeout(45, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .apply {
                val cacheSize = (10 * 1024 * 1024).toLong()
                val tmpFilePath = File(System.getProperty("java.io.tmpdir"), UUID.randomUUID().toString())
                try {
                    val cache = Cache(tmpFilePath, cacheSize)
                    cache(cache)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            .build()

    /**
     * Binds BackendService, which PromoRepositoryImpl consumes in provideOrdersRepository.
     */
    @Provides
    @Singleton
    fun provideOrdersApi(retrofit: Retrofit) =
        retrofit.create(BackendService::class.java)

    /**
     * OrdersApi feeds WineApiRepository, which is bound as OrderRepository just below.
     */
    @Provides
    @Singleton
    fun provideDeliveryApi(retrofit: Retrofit) =
        retrofit.create(OrdersApi::class.java)

    @Provides
    @Singleton
    fun provideDeliveryRepository(
        backendService: OrdersApi,
        requestProcessor: ErrorHandler
    ): OrderRepository = WineApiRepository(backendService, requestProcessor)

    /**
     * SsApi feeds GravityFieldRepository2 in provideGravityFieldRepository.
     */
    @Provides
    @Singleton
    fun provideGravityFieldApi(retrofit: Retrofit) =
        retrofit.create(SsApi::class.java)

    @Provides
    @Singleton
    fun provideProductsApi(retrofit: Retrofit): ProductListApi2 = retrofit.create(
        ProductListApi2::class.java)

    /**
     * Fully qualified because app.product3.ProductRepository is the imported name; this is a
     * different class from the products package, bound as ProductDataSource.
     */
    @Provides
    @Singleton
    fun provideProductsRepository(
        productsApi: ProductListApi2,
        requestProcessor: ErrorHandler,
        context: Context
    ): ProductDataSource =
        products.ProductRepository(productsApi, requestProcessor, context)

    /**
     * GravityFieldRepository2 combines SsApi and SystemApi with ErrorHandler and preferences;
     * HomeRepositoryImpl later receives it.
     */
    @Provides
    @Singleton
    fun provideGravityFieldRepository(
        service: SsApi,
        requestProcessor: ErrorHandler,
        localRepository: AppPreferences,
        systemApiService: SystemApi
    ): GravityFieldRepository =
        GravityFieldRepository2(
            service,
            requestProcessor,
            localRepository, systemApiService
        )


    /**
     * OrderApi2 feeds OrderRepositoryImpl, which provideStocksRepository binds as PageFetcher.
     */
    @Provides
    @Singleton
    fun provideStocksApi(retrofit: Retrofit) =
        retrofit.create(OrderApi2::class.java)

    @Provides
    @Singleton
    fun provideReviewsApi(retrofit: Retrofit) =
        retrofit.create(ReviewsService::class.java)

    @Provides
    @Singleton
    fun provideArticleApi(retrofit: Retrofit) =
            retrofit.create(ArticleApi::class.java)

    /**
     * ReviewsRepository is bound under the ApiService interface, not under a reviews type.
     */
    @Provides
    @Singleton
    fun provideReviewRepository(
        reviewsService: ReviewsService,
        requestProcessor: ErrorHandler
    ): ApiService = ReviewsRepository(reviewsService, requestProcessor)

    @Provides
    @Singleton
    fun provideProductService(retrofit: Retrofit) =
        retrofit.create(ProductApi2::class.java)

    @Provides
    @Singleton
    fun provideCartApi(retrofit: Retrofit) =
        retrofit.create(CartApi2::class.java)

    @Provides
    @Singleton
    fun provideCategoryApi(retrofit: Retrofit) =
        retrofit.create(CategoryApi2::class.java)

    /**
     * The "ev" Retrofit registers ResponseBodyConverterFactory before Gson. Retrofit asks
     * factories in registration order and uses the first one that returns a converter, so Gson
     * handles only the types the first factory declines. It uses the unnamed main client, not
     * "auth" or "basic".
     */
    @Provides
    @Singleton
    @Named("ev")
    fun provideEvRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(ResponseBodyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl("https://ev.stellarlabs.ai")
            .client(okHttpClient)
            .build()
    }

    /**
     * Despite its name, this binds AuthRepository, combining AuthApi and SystemApi with
     * preferences, ErrorHandler and EventSource.
     */
    @Provides
    @Singleton
    fun provideCatalogRepository(
        backendService: AuthApi,
        localRepository: AppPreferences,
        requestProcessor: ErrorHandler,
        systemApiService: SystemApi,
        productDetailsCache: EventSource
    ): AuthRepository =
            AuthRepositoryImpl(
                    backendService,
                    localRepository,
                    requestProcessor,
                    systemApiService,
                    productDetailsCache
            )

    @Provides
    @Singleton
    fun provideEventApi(retrofit: Retrofit): EventApi2 =
            retrofit.create(EventApi2::class.java)

    /**
     * EventsRemoteClient receives EventApi2 and ErrorHandler and is bound as EventsRepository.
     */
    @Provides
    @Singleton
    fun provideStoreRepository(
            backendService: EventApi2,
            requestProcessor: ErrorHandler
    ): EventsRepository =
            EventsRemoteClient(
                    backendService,
                    requestProcessor
            )

    /**
     * OrderRepositoryImpl is bound only as PageFetcher, so consumers see just that interface.
     */
    @Provides
    @Singleton
    fun provideStocksRepository(
        backendService: OrderApi2,
        localRepository: AppPreferences,
        requestProcessor: ErrorHandler
    ): PageFetcher {
        return OrderRepositoryImpl(
            backendService,
            localRepository,
            requestProcessor
        )
    }

    @Provides
    @Singleton
    fun provideProfileApi(retrofit: Retrofit) =
        retrofit.create(ProfileApi::class.java)

    @Provides
    @Singleton
    fun provideHomeApi(retrofit: Retrofit) =
            retrofit.create(MainApi::class.java)


    /**
     * ProductRepositoryImpl needs the CartRepository from provideCartRepository, so Dagger builds
     * the cart repository and its Room DAO before this one.
     */
    @Provides
    @Singleton
    fun provideProductRepository(
        productService: ProductApi2,
        profileService: ProfileApi,
        requestProcessor: ErrorHandler,
        localRepository: AppPreferences,
        context: Context,
        productDetailsCache: EventSource,
        appDatabase: AppDatabase,
        cartRepository: CartRepository,
        cartRefreshOutput: CartRefreshOutput
    ): ProductRepository {
        return ProductRepositoryImpl(productService, profileService,
            requestProcessor, localRepository, context, productDetailsCache, appDatabase, cartRepository, cartRefreshOutput)
    }

    /**
     * The constructor takes preferences before ErrorHandler, the reverse of the parameter order;
     * the CityCache is the same instance given to the shop and settings repositories.
     */
    @Provides
    @Singleton
    fun provideProfileRepository(
        profileService: ProfileApi,
        requestProcessor: ErrorHandler,
        localRepository: AppPreferences,
        appDatabase: AppDatabase,
        cityCache: CityCache
    ): ProfileRepository = UserRepositoryImpl(profileService, localRepository, requestProcessor, appDatabase, cityCache)

    @Provides
    @Singleton
    fun provideShopApi(retrofit: Retrofit) =
            retrofit.create(ShopApi::class.java)

    @Provides
    @Singleton
    fun provideSystemApi(retrofit: Retrofit) =
            retrofit.create(SystemApi::class.java)

    @Provides
    @Singleton
    fun provideUserAddressApi(retrofit: Retrofit) =
            retrofit.create(UserAddressApi::class.java)

    @Provides
    @Singleton
    fun provideSunflowerApi(retrofit: Retrofit) =
        retrofit.create(SunflowerApi::class.java)

    /**
     * AddressRepositoryImpl combines UserAddressApi with preferences and ErrorHandler and is bound
     * as AddressDataSource.
     */
    @Provides
    @Singleton
    fun provideUserAddressRepository(
            userAddressService: UserAddressApi,
            localRepository: AppPreferences,
            requestProcessor: ErrorHandler
    ): AddressDataSource = AddressRepositoryImpl(
            userAddressService, localRepository,
            requestProcessor
    )

    /**
     * The cart repository receives only the cart DAO from the database, not the whole AppDatabase.
     */
    @Provides
    @Singleton
    fun provideCartRepository(
        backendService: CartApi2,
        localRepository: AppPreferences,
        requestProcessor: ErrorHandler,
        appDatabase: AppDatabase
    ): CartRepository = CartRepositoryImpl(
            backendService, localRepository,
            requestProcessor, appDatabase.getCartDao()
    )

    @Provides
    @Singleton
    fun provideProductDetailsApi(retrofit: Retrofit) =
            retrofit.create(ExpressBookingApi::class.java)

    /**
     * ExpressBookingRepository2 shares the EventSource instance with the auth and product
     * repositories; HomeRepositoryImpl later receives it.
     */
    @Provides
    @Singleton
    fun provideProductDetailsRepository(
            backendService: ExpressBookingApi,
            requestProcessor: ErrorHandler,
            localRepository: AppPreferences,
            productDetailsCache: EventSource
    ): ExpressBookingRepository = ExpressBookingRepository2(
            backendService, requestProcessor,
            localRepository, productDetailsCache
    )

    @Provides
    @Singleton
    fun provideCategoryRepository(
            requestProcessor: ErrorHandler,
            categoryApiService: CategoryApi2
    ): CategoryRepository = CategoryRepositoryImpl(requestProcessor, categoryApiService)

    @Provides
    @Singleton
    fun provideSunflowerRepository(
            requestProcessor: ErrorHandler,
            sunflowerApiService: SunflowerApi
    ): SunflowerRepository = SunflowerRepositoryImpl(requestProcessor, sunflowerApiService)

    /**
     * Takes CheckoutApi from provideLoyaltyApi. The ReservationStore and StoresCache instances
     * passed here are the same ones ShopRepository receives.
     */
    @Provides
    @Singleton
    fun provideCheckOutRepository(
            backendService: CheckoutApi,
            requestProcessor: ErrorHandler,
            checkOutReservCache: ReservationStore,
            storesCache: StoresCache
    ): CheckOutDataSource = CheckOutRepository(
            backendService,
            requestProcessor,
            checkOutReservCache, storesCache
    )

    @Provides
    @Singleton
    fun provideLoyaltyApi(retrofit: Retrofit) = retrofit.create(CheckoutApi::class.java)

    @Provides
    @Singleton
    fun provideSearchApi(retrofit: Retrofit) = retrofit.create(SearchApi::class.java)

    /**
     * Despite its name, this binds PromoRepository, built on BackendService rather than OrdersApi.
     */
    @Provides
    @Singleton
    fun provideOrdersRepository(
            backendService: BackendService,
            localRepository: AppPreferences,
            requestProcessor: ErrorHandler
    ): PromoRepository = PromoRepositoryImpl(
            backendService, localRepository,
            requestProcessor
    )

    /**
     * The constructor order differs from the parameter order: ErrorHandler comes before MainApi.
     */
    @Provides
    @Singleton
    fun provideMainRepository(
            localRepository: AppPreferences,
            homeApiService: MainApi,
            requestProcessor: ErrorHandler,
            appDatabase: AppDatabase
    ): PushNotificationRepository = PushRepositoryImpl(
        localRepository, requestProcessor, homeApiService, appDatabase
    )


    /**
     * ShopRepository depends on the CheckOutDataSource from provideCheckOutRepository and the
     * LocationRepository from provideLocationRepository, so both are built first. Its reservation,
     * stores and city caches are shared singletons.
     */
    @Provides
    @Singleton
    fun provideShopRepository(
            localRepository: AppPreferences,
            shopService: ShopApi,
            requestProcessor: ErrorHandler,
            locationRepository: LocationRepository,
            checkOutRepository: CheckOutDataSource,
            checkOutReservCache: ReservationStore,
            storesCache: StoresCache,
            cityCache: CityCache
    ): StoresRepository = ShopRepository(
            localRepository, shopService,
            requestProcessor, locationRepository, checkOutRepository,
            checkOutReservCache, storesCache, cityCache
    )

    /**
     * ArticleRepositoryImpl uses ArticleApi from the default Retrofit with the shared
     * ErrorHandler.
     */
    @Provides
    @Singleton
    fun provideArticleRepository(articleApi: ArticleApi, requestProcessor: ErrorHandler) : ArticleRepository {
        return ArticleRepositoryImpl(
                articleApi, requestProcessor
        )
    }

    /**
     * Despite its name, this binds AppSettings; its CityCache is shared with UserRepositoryImpl
     * and ShopRepository.
     */
    @Provides
    @Singleton
    fun provideCityRepository(
            localRepository: AppPreferences,
            systemApiService: SystemApi,
            requestProcessor: ErrorHandler,
            cityCache: CityCache
    ): AppSettings = AppSettingsRepository(
            localRepository, systemApiService, requestProcessor,
            cityCache
    )

    /**
     * HomeRepositoryImpl consumes two repositories built in this module, GravityFieldRepository
     * and ExpressBookingRepository, along with MainApi, preferences and HomeCache.
     */
    @Provides
    @Singleton
    fun provideHomeRepository(
            backendService: MainApi,
            localRepository: AppPreferences,
            requestProcessor: ErrorHandler,
            homeCache: HomeCache,
            gravityFieldRepository: GravityFieldRepository,
            expressBookingRepository: ExpressBookingRepository
    ): HomeRepository = HomeRepositoryImpl(
            backendService, localRepository,
            requestProcessor, homeCache, gravityFieldRepository, expressBookingRepository
    )

    /**
     * Built from the module's application field. fallbackToDestructiveMigration makes Room drop
     * and recreate tables when the schema version changes with no migration path, so stored rows
     * such as cart DAO data are lost instead of the app crashing.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(): AppDatabase =
            Room.databaseBuilder(application, AppDatabase::class.java, "simpleDb")
                    .fallbackToDestructiveMigration()
                    .build()

    /**
     * DeviceLocationProvider is bound as LocationRepository; ShopRepository takes it.
     */
    @Provides
    @Singleton
    fun provideLocationRepository(context: Context): LocationRepository =
            DeviceLocationProvider(context)

}
