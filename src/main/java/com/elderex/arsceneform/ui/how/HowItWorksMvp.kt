/*
 * Declares the guide screen's view contract and its two display modes.
 */
package com.elderex.arsceneform.ui.how

import com.elderex.baseapp.arch.BaseMvp

interface HowItWorksMvp {

  interface View : BaseMvp.View {

  }

  enum class HowMode {
    FULL, MIN
  }
}
