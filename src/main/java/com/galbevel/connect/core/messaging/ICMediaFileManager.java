/*
 * Declares a public class with no fields or methods, so it holds no state.
 */
package com.galbevel.connect.core.messaging;

public class ICMediaFileManager {
}
