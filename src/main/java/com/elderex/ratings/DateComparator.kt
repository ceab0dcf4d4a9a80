/*
 * Declares DateComparator, a class with no members.
 */
package com.elderex.ratings

class DateComparator
