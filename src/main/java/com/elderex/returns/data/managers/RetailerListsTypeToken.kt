/*
 * Names the same pair-of-logo-maps type, which deserialize hands to Gson as its parse target.
 */
package com.elderex.returns.data.managers

import com.google.gson.reflect.TypeToken
import com.elderex.hercules.data.templates.RetailerDataTemplate

internal class RetailerListsTypeToken : TypeToken<Pair<Map<String?, RetailerDataTemplate.RetailerLogo?>, Map<String?, RetailerDataTemplate.RetailerLogo?>>>() {}
