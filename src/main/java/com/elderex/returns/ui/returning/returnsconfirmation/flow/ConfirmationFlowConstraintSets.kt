/*
 * Holds the root and confirmation-flow constraint sets together as one value.
 */
package com.elderex.returns.ui.returning.returnsconfirmation.flow

import androidx.constraintlayout.widget.ConstraintSet

data class ConfirmationFlowConstraintSets(val rootConstraintSet: ConstraintSet, val flowConstraintSet: ConstraintSet)
