/*
 * Declares a contract with no members for implementations to satisfy.
 */
package com.elderex.hercules.data.managers.contracts

interface PrismicManager {
}
