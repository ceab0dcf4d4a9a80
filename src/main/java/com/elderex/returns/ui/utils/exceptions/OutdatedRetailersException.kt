package com.elderex.returns.ui.utils.exceptions

/**
 * A [RuntimeException] thrown when the retailers data is out of date
 */
class OutdatedRetailersException : RuntimeException()
