/*
 * A TypeSorting that ReturnOrderListManager answers with its list unchanged.
 */
package com.elderex.returns.ui.returning.whatsinsidethebox.sorting

class Default: TypeSorting()
