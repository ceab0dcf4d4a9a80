/*
 * Gives Gson the full generic type of a pair of retailer logo maps, for adapter registration.
 */
package com.elderex.returns.data.managers

import com.google.gson.reflect.TypeToken
import com.elderex.hercules.data.templates.RetailerDataTemplate

internal class CheckDuplicatesTypeToken : TypeToken<Pair<Map<String?, RetailerDataTemplate.RetailerLogo?>, Map<String?, RetailerDataTemplate.RetailerLogo?>>>() {}
