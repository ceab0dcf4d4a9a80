/*
 * Builds the vertical list of stage views for a parcel's journey. setData dedupes the incoming
 * history by stage code and orders the stages that the parcel's trackingList names. It then slots
 * in the other stages the parcel should show but has no history for. createStageViews builds a
 * HistoryStageView for each stage, sets their indicator flags and replaces all children.
 * historyList keeps the built views so that expandLast can open the final stage later, which works
 * only after setData has run with at least one stage.
 */
package com.elderex.tracking.ui.tracking.detail.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.elderex.hercules.data.model.JourneyEvent.Stage
import com.elderex.hercules.data.model.JourneyHistory.PointViewModel
import com.elderex.hercules.data.model.JourneyHistory.StageViewModel
import com.elderex.hercules.data.model.JourneyHistory.StageViewModel.Type
import com.elderex.hercules.data.model.Parcel

class JourneyHistoryView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private var historyList: List<HistoryStageView> = emptyList()

    /**
     * Copied from setData's fromValidation and passed to every stage view as the override that
     * keeps it expanded.
     */
    private var expandedAll = false

    init {
        orientation = VERTICAL
    }

    fun setData(parcel: Parcel, history: List<StageViewModel>, fromValidation: Boolean) {
        // Keeps the last entry for each stage code, in the order of those last entries. Example:
        // history A1, B, A2 gives B, A2.
        val diffHistory = history
            .reversed()
            .distinctBy { it.stage.code }
            .reversed()

        expandedAll = fromValidation

        val expectedTrackingStage = mutableListOf<StageViewModel>()
        // Holds an empty NORMAL placeholder for each Stage the parcel should show, in
        // Stage.values() order; it is used when trackingList names a stage that has no history.
        Stage.values()
            .filter { it.stagesToShow(parcel) }
            .forEach { stage ->
                expectedTrackingStage.add(
                    StageViewModel(
                        stage,
                        StageViewModel.Type.NORMAL,
                        mutableListOf()
                    )
                )
            }

        // Walks trackingList, which holds stage codes. For each code it takes the history entry if
        // there is one, else the placeholder; codes with neither are dropped, and a null
        // trackingList gives an empty list.
        val existedStages = parcel.trackingList
            ?.mapNotNull { stage ->
                diffHistory
                    .find { stageDA -> stageDA.stage.code == stage }
                    ?.let { return@mapNotNull it }

                expectedTrackingStage
                    .find { stageDA -> stageDA.stage.code == stage }
                    ?.let { return@mapNotNull it }
            }
            .orEmpty()

        // Stages the parcel should show that trackingList did not already supply, compared by
        // Stage value, become new empty placeholders in Stage.values() order.
        val expectedStages = Stage.values()
            .filter { it.stagesToShow(parcel) }
            .filter { expectedStage ->
                existedStages.find { existedStage ->
                    existedStage.stage == expectedStage
                } == null
            }
            .map { stage ->
                StageViewModel(
                    stage,
                    StageViewModel.Type.NORMAL,
                    mutableListOf()
                )
            }

        // Stages without history go before the next existing stage with a higher code number
        val merged = mutableListOf<StageViewModel>()
        var expectedIndex = 0
        existedStages.forEach { stageJourney ->
            val cur = stageJourney.stage
            // An existing stage whose codeNo is 6 takes no expected stages in front of it; they
            // wait for a later existing stage or the tail. Example: existing codes 3, 6, 8 and
            // expected codes 2, 5, 7 merge to 2, 3, 6, 5, 7, 8.
            if (cur.codeNo != 6) {
                var nextIndex = expectedIndex
                // Stops at the first remaining stage that is not lower, so nextIndex lands after
                // the leading run of lower codes. Example: expected codes 2,5,3 before existing
                // code 4 add 2, and 5 and 3 wait for a later stage or the tail.
                for (j in expectedIndex until expectedStages.size) {
                    val expectedStage = expectedStages[j]
                    if (expectedStage.stage.codeNo < cur.codeNo) {
                        merged.add(expectedStage)
                        nextIndex = j + 1
                    } else {
                        break
                    }
                }
                expectedIndex = nextIndex
            }
            merged.add(stageJourney)
        }
        // Expected stages that the loop did not place go at the end, in their own order.
        merged.addAll(expectedStages.drop(expectedIndex))

        createStageViews(merged, parcel)
    }

    /**
     * Finds the point with the latest time across all stages; with equal times, the one met later
     * wins because of >=. Returns null when no stage has points.
     */
    private fun getCurrentPointViewModel(
        history: List<StageViewModel>
    ): PointViewModel? {
        var newestModel: PointViewModel? = null

        for (index in history.indices) {
            if (history[index].pointViewModels.isNotEmpty()) {
                for (point in history[index].pointViewModels) {
                    if (newestModel == null || point.time >= newestModel.time) {
                        newestModel = point
                    }
                }
            }
        }

        return newestModel
    }

    // Flags: 16 first stage, 32 last stage, 2 active/complete, 4 exception, 1 expanded
    private fun createStageViews(history: List<StageViewModel>, parcel: Parcel) {
        // Requires a non-empty history, since first and last throw on an empty list.
        val newViewList = history.map { model -> makeStageView(model, parcel) }.toMutableList()
        var activeIndex = 0

        // These two are plain assignments, so with a single stage the last-stage flag replaces the
        // first-stage flag.
        newViewList.first().flags = HistoryIndicatorView.HISTORY_FIRST
        newViewList.last().flags = HistoryIndicatorView.HISTORY_PUDO_LAST

        // Example: with no points at all, currentPoint is null and no stage matches, so
        // activeIndex stays 0 and only the first stage gets bit 1 below.
        val currentPoint = getCurrentPointViewModel(history)
        history.forEachIndexed { index, stageViewModel ->
            if (stageViewModel.pointViewModels.contains(
                    currentPoint
                )
            ) {
                newViewList[index].flags = newViewList[index].flags or HistoryIndicatorView.HISTORY_COMPLETE
                // If several stages hold a point equal to currentPoint, the last of them becomes
                // the active index.
                activeIndex = index
            }
            if (history[index].type == Type.ACTIVE_EXCEPTION || history[index].type == Type.EXCEPTION) {
                newViewList[index].flags =
                    newViewList[index].flags or HistoryIndicatorView.HISTORY_EXCEPTION
            }
            if (index > 0) {
                // Read during this pass, so it carries the previous stage's first, last, complete
                // and exception bits set so far, but not the bits added by the loops below.
                val previousFlags = newViewList[index - 1].flags
                newViewList[index].previousFlags = previousFlags
            }
        }

        // Every stage before the active one is marked complete.
        for (i in 0 until activeIndex) {
            newViewList[i].flags = newViewList[i].flags or HistoryIndicatorView.HISTORY_COMPLETE
        }

        if (activeIndex != -1) {
            // Bit 1 expands the active stage through HistoryStageView's flags setter.
            newViewList[activeIndex].flags = newViewList[activeIndex].flags or 1L
        }

        // Old stage views are removed before the new list is added, so repeated setData calls do
        // not stack views.
        this.removeAllViews()
        newViewList.forEach(this::addView)
        historyList = newViewList
    }

    fun expandLast() {
        // last with a predicate checks from the end, and this predicate returns true, so only the
        // final view is expanded and redrawn; on an empty historyList it throws.
        historyList.last { view ->
            view.expand()
            view.invalidate()
            true
        }
    }

    // region View Building
    private fun makeStageView(stageModel: StageViewModel, parcel: Parcel): HistoryStageView =
        HistoryStageView(context).apply {
            // setStage runs before createStageViews writes flags, so overrideFlagActive is already
            // set when the flags setter reads it.
            setStage(parcel, stageModel, expandedAll)
        }
    // endregion
}
