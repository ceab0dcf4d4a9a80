/*
 * Stores in preferences the date a dialog was shown and a flag for whether it was submitted.
 */
package com.elderex.ratings

import com.f2prateek.rx.preferences2.Preference
import com.elderex.hercules.arch.PreferenceModule
import org.joda.time.LocalDate

class ShowDialogManager(
    private val dialogShownPreferences : Preference<String> = PreferenceModule.dialogShown,
    private val dialogSubmittedPreferences : Preference<Boolean> = PreferenceModule.dialogSubmitted,
    private val dateFromPreferences: LocalDate = LocalDate.parse(dialogShownPreferences.get()),
    private val currentDate : LocalDate = LocalDate.now(),
    private val dateComparator: DateComparator = DateComparator()
) {

    fun dialogShown() {
        // This writes the date captured at construction, not the date of this call, in the text
        // form LocalDate.parse reads back.
        dialogShownPreferences.set(currentDate.toString())
    }

    fun dialogSubmitted() {
        dialogSubmittedPreferences.set(true)
    }

}
