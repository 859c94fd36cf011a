/*
 * Loads a drawable and tints it with the color that getColorFromThemeAttribute resolves from a
 * theme attribute.
 */
package com.fenvevo.base.common.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

fun getColoredDrawable(context: Context, drawableResId: Int, colorAttributeResId: Int): Drawable =
    AppCompatResources.getDrawable(context, drawableResId)!!.apply {
        val dangerColor = getColorFromThemeAttribute(colorAttributeResId, context)
        setTint(dangerColor)
    }
