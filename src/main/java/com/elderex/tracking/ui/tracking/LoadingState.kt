package com.elderex.tracking.ui.tracking

/**
 * Marks which action a loading indicator belongs to.
 */
internal enum class LoadingState {
    None,
    Refresh,
    EmptyListAdd,
    Add,
    Delete
}
