package com.elderex.more.myplaces.model

/**
 * The title is what toString returns, so HOME prints as "Home" rather than its constant name.
 */
enum class AddressType(private val title: String) {
    HOME("Home"),
    WORK("Work"),
    OTHER("Other");

    /**
     * Gives the title, not the enum name.
     */
    override fun toString() = title
}
