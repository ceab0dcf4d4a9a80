/*
 * Wraps Uri.decode so that percent-encoded suggestion ids can be decoded.
 */
package com.elderex.address.ui.findAddress.search

import android.net.Uri

class UriHelper {
  fun decode(uri: String): String {
    return Uri.decode(uri)
  }
}
