// Stands in for Sceneform's scene graph (com.google.ar.sceneform, not served here): nodes kept in a
// plain parent/child tree; nothing is rendered on this host.
package com.google.ar.sceneform

import com.google.ar.core.Anchor
import com.google.ar.core.Frame
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ModelRenderable

/**
 * Scene stores update listeners but never calls them, unlike Sceneform, which calls each one every
 * frame; ArSceneView's arFrame stays null here because nothing assigns it.
 */
abstract class NodeParent {
    val children = mutableListOf<Node>()

    fun addChild(node: Node) = node.setParent(this)
}

open class Node : NodeParent() {
    var parent: NodeParent? = null
        private set
    var localRotation = Quaternion()
    var localScale = Vector3(1f, 1f, 1f)
    var renderable: ModelRenderable? = null

    fun setParent(parent: NodeParent?) {
        this.parent?.children?.remove(this)
        this.parent = parent
        parent?.children?.add(this)
    }
}

class AnchorNode : Node() {
    var anchor: Anchor? = null
}

class Scene : NodeParent() {
    fun interface OnUpdateListener {
        fun onUpdate()
    }

    private val listeners = mutableListOf<OnUpdateListener>()

    fun addOnUpdateListener(listener: OnUpdateListener) {
        listeners.add(listener)
    }
}

class ArSceneView(context: android.content.Context) : android.view.SurfaceView(context) {
    class PlaneRenderer {
        var isEnabled = true
    }

    val planeRenderer = PlaneRenderer()
    var isLightEstimationEnabled = true
    val scene = Scene()
    var arFrame: Frame? = null
        private set
    private var session: com.google.ar.core.Session? = null

    fun setupSession(session: com.google.ar.core.Session) {
        this.session = session
    }

    fun resume() = session?.resume()

    fun pause() = session?.pause()
}
