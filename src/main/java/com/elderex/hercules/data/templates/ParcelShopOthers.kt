/*
 * Declares an empty class with no constructor parameters, fields or members.
 */
package com.elderex.hercules.data.templates

class ParcelShopOthers
