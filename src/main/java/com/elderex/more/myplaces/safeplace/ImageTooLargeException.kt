package com.elderex.more.myplaces.safeplace

/**
 * Thrown when the user selects an image that is too large
 */
internal class ImageTooLargeException : Exception()
