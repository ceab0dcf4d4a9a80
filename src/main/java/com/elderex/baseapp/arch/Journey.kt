/*
 * Marker interface with no members, for types that count as journeys.
 */
package com.elderex.baseapp.arch

interface Journey {
}
