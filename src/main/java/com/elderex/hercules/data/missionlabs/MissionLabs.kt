/*
 * Gives the app one shared place to check, create, update and delete its device registration. Each
 * public method forwards the request to one manager instance created when this object is first
 * used. The nullable success flag and error are then passed straight back to the caller's callback
 * unchanged.
 */
package com.elderex.hercules.data.missionlabs

import com.elderex.hercules.data.managers.MissionLabsManagerImpl
import com.elderex.hercules.data.managers.UserManagerImpl

object MissionLabs {

    private val missionLabsManager: MissionLabsManagerImpl =
        MissionLabsManagerImpl()
    private val userManager: UserManagerImpl = UserManagerImpl()

    fun isRegistered(onComplete: (isRegistered: Boolean?, error: Throwable?) -> Unit) {
        missionLabsManager.deviceRegistered { success, error ->
            onComplete(success, error)
        }
    }

    fun registerCustomer(onComplete: (success: Boolean?, error: Throwable?) -> Unit) {
        missionLabsManager.registerCustomerProfile { success, error ->
            onComplete(success, error)
        }
    }

    fun register(onComplete: (success: Boolean?, error: Throwable?) -> Unit) {
        updateWithToken { success, error ->
            onComplete(success, error)
        }
    }

    fun unregister(onComplete: (success: Boolean?, error: Throwable?) -> Unit) {
        missionLabsManager.deleteDevice { success, error ->
            onComplete(success, error)
        }
    }

    // Reports the device update result once the push registration check has finished.
    private fun updateWithToken(onComplete: (success: Boolean?, error: Throwable?) -> Unit) {
        missionLabsManager.updateDevice { success, error ->
            userManager.isUserRegisteredForPushNotifications {
                onComplete(success, error)
            }
        }
    }
}
