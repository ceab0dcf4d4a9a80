// Stands in for Sceneform's math types (com.google.ar.sceneform.math, not served here).
package com.google.ar.sceneform.math

import kotlin.math.cos
import kotlin.math.sin

/**
 * Value holders only, plus axisAngle's half-angle quaternion.
 */
class Vector3(val x: Float, val y: Float, val z: Float)

class Quaternion(val x: Float = 0f, val y: Float = 0f, val z: Float = 0f, val w: Float = 1f) {
    companion object {
        @JvmStatic
        fun axisAngle(axis: Vector3, degrees: Float): Quaternion {
            val half = Math.toRadians(degrees.toDouble()) / 2
            val s = sin(half).toFloat()
            return Quaternion(axis.x * s, axis.y * s, axis.z * s, cos(half).toFloat())
        }
    }
}
