/*
 * Displays the safe places list as a RecyclerView that installs its own adapter and item animator
 * when it is constructed. Callers pass data in through updateSafePlaceList and register
 * onSelectListener and onClearListener. The adapter triggers these listeners through the
 * SafePlacesMvp.View callbacks when a row is selected or deselected.
 */
package com.elderex.baseapp.ui.views.safeplaces

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.elderex.hercules.data.model.SafePlace

class SafePlacesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr), SafePlacesMvp.View {

    /**
     * Both listeners are optional; while one is null, the matching selection event is ignored.
     */
    var onSelectListener: ((id: String, name: String) -> Unit)? = null
    var onClearListener: (() -> Unit)? = null

    private val listAdapter by lazy { SafePlacesListAdapter(this) }

    init {
        this.itemAnimator = DefaultItemAnimator()
        this.adapter = listAdapter
    }

    override fun updateSafePlaceName(id: String, name: String) {
        onSelectListener?.invoke(id, name)
    }

    override fun clearSafePlaceName() {
        onClearListener?.invoke()
    }

    override fun updateSafePlaceList(safePlaces: List<SafePlace>, selectedIndex: Int, radio: Boolean) {
        listAdapter.updateSafePlaceList(safePlaces, selectedIndex, radio)
    }
}
