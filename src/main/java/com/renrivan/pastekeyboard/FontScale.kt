/*
 * Forces fontScale to 1 on the given configuration and pushes it into the context's resources, so
 * sp sizes ignore the system text size.
 */
package com.renrivan.pastekeyboard

import android.content.Context
import android.content.res.Configuration

/** Sets [context]'s text back to its normal size, whatever font scale the system sets, so the views keep their fixed layout. */
@Suppress("DEPRECATION")
fun adjustFontScale(context: Context, configuration: Configuration) {
    configuration.fontScale = 1.0f
    context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
}
