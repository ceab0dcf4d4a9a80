/*
 * Turns a parcel's raw journey events into an ordered list of stage groups for display, each group
 * holding the point details of its events. createViewModels clears the shared stages and
 * activeStageViewModel fields, reorders the events with sortByTrackingList, then walks them. On a
 * stage change it opens a new StageViewModel; otherwise it appends a PointViewModel to the open
 * one. makeStageViewModel moves the previously open stage into stages whenever it opens a new one.
 * Exception events are folded into the current stage unless they come last, when they become a
 * stage of their own.
 */
package com.elderex.hercules.data.model

import com.elderex.hercules.data.templates.EventTemplate
import org.joda.time.DateTime

/**
 * The class is itself the list of events, so callers fill it with add, as fromTemplate does,
 * before calling createViewModels; the fields below only hold grouping state during that call.
 */
class JourneyHistory: ArrayList<JourneyEvent>() {

    /**
     * Finished stages in display order; each createViewModels call replaces this with a new list,
     * so a list returned earlier is not altered by later calls.
     */
    private var stages: MutableList<StageViewModel> = mutableListOf()

    /**
     * The stage currently receiving points; it is moved into stages only when a new stage opens or
     * when the walk ends.
     */
    private var activeStageViewModel: StageViewModel? = null

    /**
     * Copies the event's values one to one; isActiveException is always false here.
     */
    private fun makePointViewModel(event: JourneyEvent): PointViewModel {
        return PointViewModel(
                code = event.point,
                stage = event.stage,
                isActiveException = false,
                time = event.dateTime,
                fromTime = event.fromTime,
                toTime = event.toTime,
                signatureUrl = event.signatureUrl,
                deliveryImage = event.deliveryAttemptImage,
                attemptedDeliveryMapUrl = event.attemptedDeliveryMapUrl,
                mapUrl = event.mapUrl,
                neighbourName = event.neighbourName,
                neighbourFreeFormText = event.neighbourFreeFormText,
                neighbourAddressLine1 = event.neighbourAddressLine1,
                neighbourAddress = event.neighbourAddress,
                description = event.description,
                deliveryImageType = event.deliveryAttemptImageType
        )
    }

    /**
     * Opening a new stage first moves the open one into stages, so callers must not add it
     * themselves or it would appear twice; the result is not stored here, so the caller must
     * assign it to activeStageViewModel. The type is EXCEPTION if the event's stage is an
     * exception, else NORMAL, and the event becomes the new stage's only point.
     */
    private fun makeStageViewModel(event: JourneyEvent): StageViewModel {
        if (activeStageViewModel != null) {
            addToStages(activeStageViewModel!!)
        }

        val type = if (event.stage.isException) StageViewModel.Type.EXCEPTION else StageViewModel.Type.NORMAL

        return StageViewModel(
                stage = event.stage,
                type = type,
                pointViewModels = mutableListOf(makePointViewModel(event)),
                event.description
        )
    }

    private fun addToStages(stageViewModel: StageViewModel) {
        stages.add(stageViewModel)
    }

    /**
     * Runs at the start of every createViewModels call so that stages from an earlier call do not
     * carry over.
     */
    private fun resetStages() {
        stages = mutableListOf()
        activeStageViewModel = null
    }

    /**
     * Given a tracking list naming every stage code, stages A, A, X, A, B, where X is an exception
     * stage, give [A with four points, B]: X is not last, so it joins A and leaves previousStage
     * at A, and the next A still matches. A, B, X gives [A, B, X as EXCEPTION]. A null or empty
     * trackingList gives an empty list.
     */
    fun createViewModels(trackingList: ArrayList<String>?): List<StageViewModel> {
        // Stage of the last event that opened a group; exception events added as points do not
        // update it.
        var previousStage: JourneyEvent.Stage? = null

        // Keeps activeStageViewModel and previousStage in step whenever a group opens.
        fun updateActiveState(event: JourneyEvent) {
            activeStageViewModel = makeStageViewModel(event)
            previousStage = event.stage
        }

        // Does nothing when no stage is open, but the first event always opens one, so every later
        // event has a target.
        fun addPointToStage(event: JourneyEvent) {
            activeStageViewModel?.addPoint(makePointViewModel(event))
        }

        resetStages()

        // Events whose stage code is not in trackingList are dropped here and never reach the view
        // models.
        val journeyEvents = sortByTrackingList(trackingList)

        for (event in journeyEvents) {
            // The first event always opens a stage; if it is an exception, that stage gets type
            // EXCEPTION.
            if (previousStage == null) {
                updateActiveState(event)

                continue
            }

            if (event.stage.isException) {
                //If event is not the last event inside journey records, then it's a past exception
                if (event != journeyEvents.last()) {
                    addPointToStage(event)
                    continue
                }

                // A final exception gets a stage of its own, which the loop's end pushes;
                // previousStage is left unchanged because no event follows.
                activeStageViewModel = makeStageViewModel(event)

                continue
            }

            //If is same stage
            if (previousStage != null && event.stage.ordinal == previousStage!!.ordinal) {
                addPointToStage(event)
            } else {
                updateActiveState(event)
            }
        }

        // Pushes the last open stage, which no later makeStageViewModel call moved; it is null
        // only when there were no events.
        if (activeStageViewModel != null) {
            addToStages(activeStageViewModel!!)
        }

        return stages
    }

    /**
     * Orders events by where their stage code sits in trackingList, and by dateTime within one
     * code. For example, trackingList [B, A] with events A at 1, B at 2 and A at 3 gives B at 2, A
     * at 1, A at 3. A null list gives an empty result.
     */
    private fun sortByTrackingList(trackingList: ArrayList<String>?): List<JourneyEvent> {

           // sortedBy is stable, so events with equal times keep their insertion order.
           val journeyEvents: MutableList<JourneyEvent> = this.sortedBy{ it.dateTime }.toMutableList()
           val journeyEventsOrdered = mutableListOf<JourneyEvent>()

           trackingList?.forEach {order ->

               val eventsValue = mutableListOf<JourneyEvent>()

               journeyEvents.forEach event@{ event ->
                   if (stringCodeMatchEventValue(order, event)) {
                       eventsValue.add(event)
                   }
               }

               journeyEventsOrdered.addAll(eventsValue)

               // Removes every event taken so far, so a code repeated in trackingList matches
               // nothing the second time and no event is emitted twice.
               journeyEvents.removeAll(journeyEventsOrdered)
           }
           return journeyEventsOrdered
      }

    /**
     * Exact, case-sensitive match on the stage's code.
     */
    private fun stringCodeMatchEventValue(order: String, event: JourneyEvent) =
        order == event.stage.code

    class PointViewModel(
            private val code: String,
            private val stage: JourneyEvent.Stage,
            private val isActiveException: Boolean,
            val time: DateTime,
            private val fromTime: String?,
            private val toTime: String?,
            val signatureUrl: String?,
            val deliveryImage: String?,
            val attemptedDeliveryMapUrl: String?,
            val mapUrl: String?,
            val neighbourName: String?,
            val neighbourFreeFormText: String?,
            private val neighbourAddressLine1: String?,
            val neighbourAddress: String?,
            val description: String,
            private val deliveryImageType: String?
    ) {
        /**
         * neighbourAddressLine1 is not consulted, and a blank string counts as absent.
         */
        fun hasNeighbourInfo(): Boolean = (!neighbourName.isNullOrBlank() || !neighbourAddress.isNullOrBlank() || !neighbourFreeFormText.isNullOrBlank())

        fun isCollection(): Boolean = deliveryImageType == "COLLECTION"

        fun isDelivery(): Boolean = deliveryImageType == "DELIVERY"

        /**
         * Covers DELIVERED and COLLECTED; isNodeDelivered below covers only
         * AVAILABLE_FOR_COLLECTION.
         */
        fun isDelivered(): Boolean = stage == JourneyEvent.Stage.DELIVERED || stage == JourneyEvent.Stage.COLLECTED

        fun isNodeDelivered(): Boolean = stage == JourneyEvent.Stage.AVAILABLE_FOR_COLLECTION

        fun hasAttemptedDeliveryMapImage(): Boolean = attemptedDeliveryMapUrl != null

        fun hasGeoLocationMap(): Boolean = mapUrl != null

        /**
         * Equivalent to having a mapUrl and either being delivered or having a delivery image, so
         * without a mapUrl it is always false.
         */
        fun showStageGeolocation() = (hasGeoLocationMap() && isDelivered()) || (hasGeoLocationMap() && !isDelivered() && hasDeliveryImage())

        fun hasSignature(): Boolean = signatureUrl != null

        private fun hasDeliveryImage(): Boolean = deliveryImage != null

        /**
         * Compares all sixteen constructor values, private ones included.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PointViewModel) return false

            if (code != other.code) return false
            if (stage != other.stage) return false
            if (isActiveException != other.isActiveException) return false
            if (time != other.time) return false
            if (fromTime != other.fromTime) return false
            if (toTime != other.toTime) return false
            if (signatureUrl != other.signatureUrl) return false
            if (deliveryImage != other.deliveryImage) return false
            if (attemptedDeliveryMapUrl != other.attemptedDeliveryMapUrl) return false
            if (mapUrl != other.mapUrl) return false
            if (neighbourName != other.neighbourName) return false
            if (neighbourFreeFormText != other.neighbourFreeFormText) return false
            if (neighbourAddressLine1 != other.neighbourAddressLine1) return false
            if (neighbourAddress != other.neighbourAddress) return false
            if (description != other.description) return false
            if (deliveryImageType != other.deliveryImageType) return false

            return true
        }

        /**
         * Combines the same sixteen values as equals with a multiplier of 31; nulls add 0 and the
         * flag adds 1 or 0, so equal points hash equally.
         */
        override fun hashCode(): Int {
            var result = code.hashCode()
            result = 31 * result + stage.hashCode()
            result = 31 * result + (if (isActiveException) 1 else 0)
            result = 31 * result + time.hashCode()
            result = 31 * result + (fromTime?.hashCode() ?: 0)
            result = 31 * result + (toTime?.hashCode() ?: 0)
            result = 31 * result + (signatureUrl?.hashCode() ?: 0)
            result = 31 * result + (deliveryImage?.hashCode() ?: 0)
            result = 31 * result + (attemptedDeliveryMapUrl?.hashCode() ?: 0)
            result = 31 * result + (mapUrl?.hashCode() ?: 0)
            result = 31 * result + (neighbourName?.hashCode() ?: 0)
            result = 31 * result + (neighbourFreeFormText?.hashCode() ?: 0)
            result = 31 * result + (neighbourAddressLine1?.hashCode() ?: 0)
            result = 31 * result + (neighbourAddress?.hashCode() ?: 0)
            result = 31 * result + description.hashCode()
            result = 31 * result + (deliveryImageType?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PointViewModel(code=$code, stage=$stage, isActiveException=$isActiveException, time=$time, fromTime=$fromTime, toTime=$toTime, signatureUrl=$signatureUrl, deliveryImage=$deliveryImage, attemptedDeliveryMapUrl=$attemptedDeliveryMapUrl, mapUrl=$mapUrl, neighbourName=$neighbourName, neighbourFreeFormText=$neighbourFreeFormText, neighbourAddressLine1=$neighbourAddressLine1, neighbourAddress=$neighbourAddress, description=$description, deliveryImageType=$deliveryImageType)"
        }
    }

    /**
     * One display group: a stage, its type and its points in event order. addPoint appends
     * directly to the pointViewModels list passed in.
     */
    class StageViewModel(
            val stage: JourneyEvent.Stage,
            val type: Type,
            val pointViewModels: MutableList<PointViewModel>,
            private val description: String = ""
    ) {
        fun addPoint(pointViewModel: PointViewModel) {
            pointViewModels.add(pointViewModel)
        }

        enum class Type {
            NORMAL, EXCEPTION, ACTIVE_EXCEPTION
        }

        /**
         * Compares the point lists by content, so this result and hashCode change whenever
         * addPoint runs; a stage keeps a fixed hash only once grouping is done.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StageViewModel) return false

            if (stage != other.stage) return false
            if (type != other.type) return false
            if (pointViewModels != other.pointViewModels) return false
            if (description != other.description) return false

            return true
        }

        override fun hashCode(): Int {
            var result = stage.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + pointViewModels.hashCode()
            result = 31 * result + description.hashCode()
            return result
        }

        override fun toString(): String {
            return "StageViewModel(stage=$stage, type=$type, pointViewModels=$pointViewModels, description=$description)"
        }
    }


    companion object {
        /**
         * Builds a history with one event per template, in template order, each tied to parcelId;
         * createViewModels reorders them anyway.
         */
        fun fromTemplate(parcelId: String, template: List<EventTemplate>): JourneyHistory = JourneyHistory().apply {
            template.forEach {
                add(JourneyEvent.fromTemplate(parcelId, it))
            }
        }
    }
}
