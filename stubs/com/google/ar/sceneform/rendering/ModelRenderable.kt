// Stands in for Sceneform's renderables (com.google.ar.sceneform.rendering, not served here): there is
// no renderer on this host, so loading a model always completes exceptionally.
package com.google.ar.sceneform.rendering

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import java.util.concurrent.CompletableFuture

/**
 * build always returns a future that has already failed with UnsupportedOperationException, unlike
 * Sceneform, which loads the model; setSource ignores its context.
 */
class ExternalTexture {
    val surfaceTexture = SurfaceTexture(0)
    val surface = Surface(surfaceTexture)
}

class Material {
    val externalTextures = mutableMapOf<String, ExternalTexture>()

    fun setExternalTexture(name: String, texture: ExternalTexture) {
        externalTextures[name] = texture
    }
}

class ModelRenderable private constructor() {
    var isShadowCaster = true
    var isShadowReceiver = true
    val material = Material()

    class Builder {
        private var source: Int? = null

        fun setSource(context: Context, resourceId: Int): Builder = apply { source = resourceId }

        fun build(): CompletableFuture<ModelRenderable> = CompletableFuture<ModelRenderable>().apply {
            completeExceptionally(UnsupportedOperationException("No renderer for model $source"))
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
