/*
 * The style values a QuickActionModel can carry; Standard is the model's default.
 */
package com.elderex.design.view.quick_action

enum class Style {
    Standard,
    Small,
}
