/*
 * An empty class with no properties or members.
 */
package com.elderex.sending.data.templates

class AccountSummary
