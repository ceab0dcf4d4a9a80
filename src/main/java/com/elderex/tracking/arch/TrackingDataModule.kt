/*
 * Holds lazily created manager singletons for tracking; each one is built on its first read, and
 * the same instance is returned afterwards.
 */
package com.elderex.tracking.arch

import com.elderex.hercules.data.managers.CourierStarRatingManagerImpl
import com.elderex.hercules.data.managers.VideoManagerImpl
import com.elderex.hercules.data.managers.contracts.VideoManager
import com.elderex.tracking.data.managers.ParcelApiManagerImpl
import com.elderex.tracking.data.managers.ParcelManagerImpl
import com.elderex.tracking.data.managers.RetailersManagerImpl

internal object TrackingDataModule {
    /**
     * Typed as the VideoManager contract, while the other managers are exposed as their
     * implementation classes.
     */
    val videoManager: VideoManager by lazy {
        VideoManagerImpl()
    }
    val parcelManager: ParcelManagerImpl by lazy {
        ParcelManagerImpl()
    }
    val parcelApiManager: ParcelApiManagerImpl by lazy {
        ParcelApiManagerImpl()
    }

    val courierStarRatingApiManager: CourierStarRatingManagerImpl by lazy {
        CourierStarRatingManagerImpl()
    }

    val retailersManager: RetailersManagerImpl by lazy {
        RetailersManagerImpl()
    }

}
