/*
 * Entry-point interface installed in the fragment component. Hilt_ReaderWebViewFragment.inject
 * casts the reader component to it and calls its method to fill the fragment.
 */
package com.fenvevo.merchant.reader.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ReaderWebViewFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface ReaderWebViewFragment_GeneratedInjector {
    void injectReaderWebViewFragment(ReaderWebViewFragment readerWebViewFragment);
}
