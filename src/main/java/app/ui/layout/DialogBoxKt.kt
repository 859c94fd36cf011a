/*
 * Centers a rounded, black-bordered dialog panel on a full-screen layer at the given zIndex. The
 * panel sizes to its content's intrinsic maximum, clamped to fractions of the theme's dialog size,
 * and consumes clicks so they don't reach a backdrop such as DialogAlpha behind it.
 */
@file:JvmName("DialogBoxKt")
package app.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.theme2.AppTheme
import app.ui.misc.borderWithRadius

@Composable
fun DialogBox(zIndex: Float, modifier: Modifier, content: @Composable () -> Unit)
{
	Box(modifier=Modifier.fillMaxSize().zIndex(zIndex), Alignment.Center)
	{
		// The same radius feeds both the clip shape and borderWithRadius, so the clip and border
		// corners match.
		val radius= 12.0f
			val roleKo = remember {MutableInteractionSource()}
			// Width follows the widest intrinsic child but stays within 40% to 90% of
			// AppTheme.dialogWidth, so a dialogWidth of 500.dp gives a panel between 200.dp and
			// 450.dp wide; height is held to 40% to 80% of AppTheme.dialogHeight. The caller's
			// modifier is chained last.
			val modPypa: Modifier	= borderWithRadius(
										radius,
                                        Modifier.clip(RoundedCornerShape(radius.dp)),
										2.dp,
										Color.Black)
												.background(color=AppTheme.colors.dialogBackground)
												.width(IntrinsicSize.Max)
												.widthIn(
											min=(AppTheme.dialogWidth.value*0.4f).dp,
	                                		max=(AppTheme.dialogWidth.value*0.9f).dp
	                            			)
												.height(IntrinsicSize.Max)
												.heightIn(
										min=(AppTheme.dialogHeight.value*0.4f).dp,
	                                	max=(AppTheme.dialogHeight.value*0.8f).dp
	                            		)
				.then(modifier)

		// Consumes clicks inside the dialog so they don't fall through
		Box(modifier=modPypa
			.clickable(interactionSource=roleKo,
				indication =null,
				onClick = {}),
			contentAlignment = Alignment.TopStart)
			{
			content()
			}
	}
}
