package com.elderex.hercules.data.model

/**
 * Enumerates five startup modes: Chooser, SignUp, Login, Forgotten and Tracking.
 */
enum class StartUpMode {
    Chooser,
    SignUp,
    Login,
    Forgotten,
    Tracking,
}
