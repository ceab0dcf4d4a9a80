/*
 * Declares Extras, an empty class that MessagePayload uses as the type of its extras field.
 */
package com.elderex.hercules.notifications

class Extras
