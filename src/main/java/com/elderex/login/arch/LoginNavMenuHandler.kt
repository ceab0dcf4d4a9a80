/*
 * NavHandler for the login flow, set apart only by its "Login" tag.
 */
package com.elderex.login.arch

import com.elderex.baseapp.arch.NavHandler

class LoginNavMenuHandler : NavHandler() {
    override val tag: String = "Login"
}
