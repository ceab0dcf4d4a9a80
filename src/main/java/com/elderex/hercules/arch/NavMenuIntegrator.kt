/*
 * Registers the license, login and help handlers with NavDrawerModule, in that order, each time
 * init is called.
 */
package com.elderex.hercules.arch

import com.elderex.baseapp.arch.NavDrawerModule
import com.elderex.help.HelpNavMenuHandler
import com.elderex.licenses.LicenseNavMenuHandler
import com.elderex.login.arch.LoginNavMenuHandler

class NavMenuIntegrator {

    fun init() {
        NavDrawerModule.registerHandler(LicenseNavMenuHandler())
        NavDrawerModule.registerHandler(LoginNavMenuHandler())
        NavDrawerModule.registerHandler(HelpNavMenuHandler())
    }

}
