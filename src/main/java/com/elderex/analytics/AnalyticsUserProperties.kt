/*
 * Gives each user property name through a toString override, keeping the exact mixed casing of
 * each string. name() and valueOf still use the constant identifiers, so
 * valueOf("completedtracking") throws. Changing a string changes the property name that is
 * produced.
 */
package com.elderex.analytics

enum class AnalyticsUserProperties {
    ACCOUNT_CREATED_IN_MOBILE{
        override fun toString(): String {
            return "accountCreatedInMobile"
        }
    },
    COMPLETED_TRACKING{
        override fun toString(): String {
            return "completedtracking"
        }
    },
    COMPLETED_RETURNS_ORDER{
        override fun toString(): String {
            return "completedReturnsOrder"
        }
    },
    COMPLETED_SEND_ORDER{
        override fun toString(): String {
            return "completedSendOrder"
        }
    },
    HERMESPLAY_START{
        override fun toString(): String {
            return "hermesplay_start"
        }
    },
    HERMESPLAY_SCAN{
        override fun toString(): String {
            return "hermesplay_scan"
        }
    },
    HERMESPLAY_WATCH_VIDEO{
        override fun toString(): String {
            return "hermesplay_watch_video"
        }
    },
    COMPLETED_HERMESPLAY{
        override fun toString(): String {
            return "completedHermesPlay"
        }
    }

}
