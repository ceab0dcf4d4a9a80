/*
 * Describes the message JSON that NotificationReceiver parses with Gson, which matches JSON keys
 * to field names such as created_at; only message is public, and every field is nullable because
 * any key may be absent.
 */
package com.elderex.hercules.notifications

data class MessagePayload(
    val message: String?,
    private var userId: String?,
    private var tid: String?,
    private var type: String?,
    private var channel: String?,
    private var priority: Int?,
    private var outgoing: Boolean?,
    private var extras: Extras?,
    private var created_at: String?,
    private var delivered_at: String?,
    private var status: Int?
)
