/*
 * Base presenter holding a view reference and a container of Rx subscriptions. onDestroy empties
 * both, so subclasses must treat view as null after teardown.
 */
package com.elderex.baseapp.arch

import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.config.Config
import io.reactivex.disposables.CompositeDisposable

abstract class BasePresenter<T : BaseMvp.View> protected constructor(view: T) : BaseMvp.Presenter {
    var view: T? = view
        private set

    protected val subscription: CompositeDisposable = CompositeDisposable()
    private val helpUrl = UrlHelper

    override fun update(config: Config, section: UrlHelper.AppSection?) {
        helpUrl.update(config, section)
    }

    override fun onDestroy() {
        // clear disposes current subscriptions but leaves the container usable.
        subscription.clear()
        view = null
    }
}
