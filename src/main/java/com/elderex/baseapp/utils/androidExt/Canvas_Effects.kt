package com.elderex.baseapp.utils.androidExt

import android.graphics.Canvas

/**
 * Перед [func] сохраняет состояние canvas, после выполнения [func] восстанавливает его
 */

inline fun Canvas.alter(func: () -> Unit) {
    // Every save needs a matching restore; if func throws, restore is skipped and the save stack
    // stays unbalanced.
    save()
    func()
    restore()
}
