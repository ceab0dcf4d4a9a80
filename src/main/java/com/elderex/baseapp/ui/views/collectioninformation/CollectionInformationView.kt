/*
 * A ConstraintLayout that shows one collection detail, either the address, the date or the courier
 * information, chosen by XML attributes. During construction it reads the type and the edit flag,
 * then the presenter calls back into the inflate method for that type. That method adds the layout
 * as a child and keeps its binding. The other two bindings stay null, so setters for a different
 * type do nothing through safe calls. Callers then pass text through setInfo and an edit action
 * through setClickListener, and the presenter routes both.
 */
package com.elderex.baseapp.ui.views.collectioninformation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elderex.baseapp.R
import com.elderex.baseapp.databinding.LayoutCollectionAddressViewBinding
import com.elderex.baseapp.databinding.LayoutCollectionDateViewBinding
import com.elderex.baseapp.databinding.LayoutCollectionInfoForCourierViewBinding

class CollectionInformationView : ConstraintLayout, CollectionInformationMvp.View {

    /**
     * Property initializers run before the secondary constructor body, so these defaults are in
     * place before init overwrites them from the attributes.
     */
    private var isEditEnabled: Boolean = true
    /**
     * Created on first use in init, with this view as its MVP view.
     */
    private val presenter: CollectionInformationPresenter by lazy {
        CollectionInformationPresenter(this)
    }

    companion object {
        enum class CollectionMode {
            Address, Date, Info, None
        }
    }

    private var mode = CollectionMode.None

    private var collectionAddressBinding: LayoutCollectionAddressViewBinding? = null
    private var collectionDateBinding: LayoutCollectionDateViewBinding? = null
    private var collectionInfoBinding: LayoutCollectionInfoForCourierViewBinding? = null


    private var informationType = 0;

    /**
     * The only constructor takes a non-null AttributeSet, so the view can only be built with
     * attributes, as XML inflation does.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.CollectionInformationView, 0, 0)

            try {
                // For example, collectionInfoType = 1 with editEnabled = false inflates the date
                // layout and hides its edit icon, and setClickListener later returns without
                // wiring anything. A missing type gives 0, the address layout.
                informationType = ta.getInteger(R.styleable.CollectionInformationView_collectionInfoType, 0)
                isEditEnabled = ta.getBoolean(R.styleable.CollectionInformationView_editEnabled, true)

            } finally {
                ta.recycle()
            }
        }

        presenter.onInit(informationType, isEditEnabled)
    }

    override fun inflateAddressLayout() {
        mode = CollectionMode.Address
        // attachToRoot = true adds the inflated layout straight under this view.
        collectionAddressBinding = LayoutCollectionAddressViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun inflateDateLayout() {
        mode = CollectionMode.Date
        collectionDateBinding = LayoutCollectionDateViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun inflateInfoForCourierLayout() {
        mode = CollectionMode.Info
        collectionInfoBinding = LayoutCollectionInfoForCourierViewBinding.inflate(LayoutInflater.from(context), this, true)

    }

    fun setInfo(info : String) {
        presenter.onSetInfo(info)
    }

    override fun setDate(date: String) {
        collectionDateBinding?.collectionDateInfo?.let {
            it.text = date
        }
    }

    override fun setInfoForCourier(informationForCourier: String) {
        collectionInfoBinding?.collectionCourierInfo?.let {
            it.text = informationForCourier
        }
    }

    override fun setAddress(address: String) {
        collectionAddressBinding?.collectionAddressInfo?.let {
            it.text = address
        }
    }

    fun setClickListener(clickListener: () -> Unit) {
        // Passes the edit flag along so a view with editing disabled never receives the listener.
        presenter.onSetEditClickListener(clickListener, isEditEnabled)
    }

    override fun hideDateEditButton() {
        collectionDateBinding?.collectionDateEditIcon?.let {
            it.visibility = View.GONE
        }
    }

    override fun hideAddressEditButton() {
        collectionAddressBinding?.collectionAddressEditIcon?.let {
            it.visibility = View.GONE
        }
    }

    override fun setAddressEditClickListener(clickListener: () -> Unit) {
        collectionAddressBinding?.collectionAddressEditIcon?.let {
            it.setOnClickListener {
                clickListener.invoke()
            }
        }
    }

    override fun setDateEditClickListener(clickListener: () -> Unit) {
        collectionDateBinding?.collectionDateEditIcon?.let {
            it.setOnClickListener {
                clickListener.invoke()
            }
        }
    }
}
