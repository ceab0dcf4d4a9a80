/*
 * Five loading states, from None through Refresh, EmptyListAdd, Add and Delete.
 */
package com.elderex.tracking.ui.tracking

enum class LoadingState {
    None,
    Refresh,
    EmptyListAdd,
    Add,
    Delete
}
