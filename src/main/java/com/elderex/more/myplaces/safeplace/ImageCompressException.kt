package com.elderex.more.myplaces.safeplace

/**
 * Thrown when an image could not be compressed
 */
internal class ImageCompressException : Exception()
