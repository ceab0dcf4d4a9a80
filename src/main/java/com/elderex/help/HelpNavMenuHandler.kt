/*
 * Navigation drawer handler for the help entry, identified by the tag "Help".
 */
package com.elderex.help

import com.elderex.baseapp.arch.NavHandler

class HelpNavMenuHandler : NavHandler() {
    override val tag: String
        get() = "Help"
}
