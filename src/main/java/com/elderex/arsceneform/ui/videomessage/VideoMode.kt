/*
 * Maps fixed integer ids to video modes; getMode throws for an unknown id.
 */
package com.elderex.arsceneform.ui.videomessage

enum class VideoMode(val id: Int) {
    NONE(0),
    FIRST(1),
    AGAIN(2),
    EXIT(3)

    ;

    companion object {
        fun getMode(id: Int): VideoMode = values().first { it.id == id }
    }
}
