// Stands in for Sceneform UX's AR fragment (com.google.ar.sceneform.ux, not served here): hosts an
// ArSceneView; with no AR runtime on this host it never shows a camera feed.
package com.google.ar.sceneform.ux

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.ar.sceneform.ArSceneView

open class ArFragment : Fragment() {
    class PlaneDiscoveryController {
        var isVisible = true
            private set
        private var instructionView: View? = null

        fun hide() {
            isVisible = false
        }

        fun setInstructionView(view: View?) {
            instructionView = view
        }
    }

    val planeDiscoveryController = PlaneDiscoveryController()
    lateinit var arSceneView: ArSceneView
        private set

    /**
     * A bare view only, unlike Sceneform's fragment, which also requests the camera and starts a
     * session.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ArSceneView(inflater.context).also { arSceneView = it }
}
