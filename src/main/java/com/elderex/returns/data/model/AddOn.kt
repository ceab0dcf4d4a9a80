package com.elderex.returns.data.model

/**A type of return.*/
enum class AddOn {
    /**
     * UNKNOWN covers any string that matches neither known add-on.
     */
    PACKAGELESS,
    PACKAGED,
    UNKNOWN
}
