package com.elderex.sending.data

import com.elderex.sending.data.models.Quote

/**
 * Calculates the progress text values to be passed into the progress view bar
 * @param quote the quote of the journey
 * @param isFromTemplate whether the journey was started from a template
 * @param screen the current screen the user is on
 * @return Pair<Int, Int> a pair with left being the number of steps for the current journey and
 * right being the step the user is currently on
 */
fun calcProgressViewData(quote: Quote, isFromTemplate : Boolean, screen: Screen): Pair<Int, Int>{
    // Steps come from Screen.ordinal, so they depend on the enum's declaration order. A normal
    // journey has 5 steps.
    var outOf = 5
    var step = screen.ordinal
    if(isFromTemplate){
        outOf = 4
        // A template journey has one step fewer, and every screen moves back one position.
        step--
    }

    // The collection step counts only when a product is selected and the quote is a courier
    // collection.
    if (quote.availableProducts.any { i -> i.selected } && quote.isCourierCollection){
        // For example, on QUOTE_SUMMARY (ordinal 5) and not from a template, this gives step 5 of
        // 6.
        outOf++
    } else {
        // Without a collection step, later screens move back one. On QUOTE_SUMMARY this gives step
        // 4 of 5.
        if (screen > Screen.COLLECTION_DETAILS) { step-- }
    }

    return Pair(outOf, step)
}
