/*
 * Names the screen a rating comes from; each string becomes the prefix of an analytics event name.
 */
package com.elderex.ratings

enum class Location(val string: String) {
    RETURNS("returns"),
    SENDING("sending"),
    TRACKING("tracking"),
    NONE("none")
}
