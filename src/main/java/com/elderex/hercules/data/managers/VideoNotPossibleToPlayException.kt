/*
 * Defines a plain exception that video lookups emit when playback is refused.
 */
package com.elderex.hercules.data.managers

class VideoNotPossibleToPlayException : Exception()
