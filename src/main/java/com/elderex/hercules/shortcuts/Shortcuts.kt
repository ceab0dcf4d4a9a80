/*
 * Publishes the app's dynamic launcher shortcuts, one per entry in items, and each shortcut opens
 * MainActivity at a given tab. create stores the context and calls install, but only on API 25 and
 * later. install builds one ShortcutInfo per item and replaces the whole dynamic shortcut list in
 * a single assignment. install reads the lateinit context, so create must run before it.
 */
package com.elderex.hercules.shortcuts

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import com.elderex.design.R.drawable
import com.elderex.hercules.data.enums.ShortCutType
import com.elderex.hercules.ui.main.MainActivity
import com.elderex.tracking.R.string

class Shortcuts {
    private lateinit var context: Context

    /**
     * The list order is the order handed to ShortcutManager. Only the first entry carries a
     * sub-section; the others keep SHORTCUT_SUBSECTION_NONE.
     */
    private val items = listOf(
        ShortCutItem(
            string.shortcuts_myplaces_description,
            drawable.mercury_ic_my_places_grey,
            4,
            ShortCutType.SHORTCUT_SUBSECTION_MY_PLACES
        ),
        ShortCutItem(string.shortcuts_returns_description, drawable.mercury_tabbar_returns, 3),
        ShortCutItem(string.shortcuts_tracking_description, drawable.mercury_tabbar_track, 2),
        ShortCutItem(string.shortcuts_send_description, drawable.mercury_tabbar_send, 1)
    )

    fun create(context: Context) {
        this.context = context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            install()
        }
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    fun install() {
        val shortCuts = ArrayList<ShortcutInfo>(items.size)
        for (item in items) {
            // The resolved label text serves as the short label, the long label and the
            // "shortcut_event" extra.
            val event = context.getString(item.label)
            val intent = Intent(context, MainActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            // CLEAR_TASK together with NEW_TASK clears the app's existing task before MainActivity
            // starts.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
            // MainActivity receives the tab number, the label text and the sub-section enum name,
            // for example 4 and "SHORTCUT_SUBSECTION_MY_PLACES".
            intent.putExtra("shortcut_tab", item.tab)
            intent.putExtra("shortcut_event", event)
            intent.putExtra("shortcut_tab_section", item.subSection.name)

            val shortCut = ShortcutInfo.Builder(context, item.id)
                .setShortLabel(event)
                .setLongLabel(event)
                .setIcon(Icon.createWithResource(context, item.icon))
                .setIntents(arrayOf(intent))
                .build()
            shortCuts.add(shortCut)
        }

        // Assigning dynamicShortcuts replaces any previously published set, so repeated calls do
        // not pile up entries.
        context.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts = shortCuts
    }
}
