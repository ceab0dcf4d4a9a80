/*
 * Chooses which layout the view sets up, and is passed along with the collection address.
 */
package com.elderex.baseapp.ui.views.summary

enum class SummaryMode { RETURN, SEND }
