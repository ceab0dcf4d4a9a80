/*
 * Declares a class that is constructed with an Android SharedPreferences instance.
 */
package com.elderex.hercules.data.sharedpreferences

import android.content.SharedPreferences

class HermesSharedPreferencesImpl(preferences: SharedPreferences)
