/*
 * Base fragment whose view comes from a binding inflater supplied by the subclass. It keeps the
 * binding until detach and offers analytics logging. Subclasses may read binding only between
 * onCreateView and onDetach.
 */
package com.elderex.baseapp.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl

abstract class BaseSimpleBindingFragment<VB : ViewBinding> : Fragment() {
    /**
     * Stored untyped and cast on each read of binding. It is null before onCreateView and after
     * onDetach.
     */
    private var _binding: ViewBinding? = null
    protected val binding: VB
        @Suppress("Unchecked_cast")
        get() = _binding as VB
    abstract val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToParent leaves attaching to the fragment framework, which adds
        // the returned root itself.
        _binding = bindingInflater.invoke(inflater, container, false)

        return requireNotNull(_binding).root
    }

    override fun onDetach() {
        _binding = null
        super.onDetach()
    }

    fun logAnalyticsEvent(event: AnalyticsEvents) {
        analyticsManager.logEvent(event)
    }
}
