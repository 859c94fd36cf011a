/*
 * Forwards an index calculation to RecomposeUpdater.computeIndex, reordering the arguments as
 * (currentIndex, length, content) and returning its result unchanged.
 */
package com.fenvevo.base.common.environment;

import androidx.compose.foundation.text.input.internal.RecomposeUpdater;

public final class TextIndexUtils {

    public static int resolveIndex(String content, int currentIndex, int length) {
        return RecomposeUpdater.computeIndex(currentIndex, length, content);
    }
}
