/*
 * Provides one lazily created ShareVideoManagerImpl that every caller shares.
 */
package com.elderex.arsceneform.arch

import com.elderex.arsceneform.data.manager.ShareVideoManagerImpl

object PlayDataModule {

  val shareVideoManager: ShareVideoManagerImpl by lazy {
    ShareVideoManagerImpl()
  }
}
