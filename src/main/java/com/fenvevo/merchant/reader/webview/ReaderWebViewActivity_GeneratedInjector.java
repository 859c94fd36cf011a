/*
 * Entry-point interface installed in the activity component. Hilt_ReaderWebViewActivity.inject
 * casts the reader component to it and calls its method to fill the activity.
 */
package com.fenvevo.merchant.reader.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ReaderWebViewActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface ReaderWebViewActivity_GeneratedInjector {
    void injectReaderWebViewActivity(ReaderWebViewActivity readerWebViewActivity);
}
