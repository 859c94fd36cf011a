package app.text.layout;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Holds StaticLayout settings in public fields that callers may change before build(). Each call
 * to build() makes a new layout from the current field values.
 */
public final class TextLayoutBuilder {
    public CharSequence text;
    public final TextPaint paint;
    public boolean rtl;
    public int end;
    public final int width;
    public Layout.Alignment alignment;
    public int maxLines;
    public float lineSpacing;
    public int hyphenationFrequency;
    public boolean includePad;
    public TextUtils.TruncateAt ellipsize;

    public TextLayoutBuilder(CharSequence text, TextPaint paint, int width) {
        this.text = text;
        this.paint = paint;
        this.width = width;
        // The constructor calls text.length(), so text must not be null here, even though build()
        // later turns a null text into "".
        this.end = this.text.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.lineSpacing = 1f;
        this.hyphenationFrequency = 1;
        this.includePad = true;
        this.ellipsize = null;
    }

    public final StaticLayout build() {
        if (this.text == null) {
            this.text = "";
        }

        // A negative width is clamped to 0 before it is used for ellipsizing and for the layout.
        int safeWidth = Math.max(0, this.width);

        CharSequence workingText = this.text;
        TextPaint textPaint = this.paint;

        // Apply text truncation based on the ellipsize setting
        if (this.maxLines == 1) {
            // Single-line text is shortened to fit the width before the layout is built. build()
            // then clamps the end index to the shortened length for this layout only.
            workingText = TextUtils.ellipsize(workingText, textPaint, safeWidth, this.ellipsize);
        }
        // Ensure the 'end' index of the substring is within the bounds of the source text
        int end = Math.min(workingText.length(),
                this.end);

        // Correct text alignment for right-to-left layout when there is only one line
        Layout.Alignment alignment = this.alignment;
        if (rtl && maxLines == 1) {
            // This changes only the alignment used for this build; the field keeps its value for
            // later builds.
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }

        // Build the StaticLayout
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(workingText, 0
                , end, textPaint, safeWidth);
        builder.setAlignment(alignment);
        builder.setIncludePad(this.includePad);
        builder.setTextDirection(rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);

        // Set optional properties
        if (this.ellipsize != null) {
            builder.setEllipsize(this.ellipsize);
        }
        // The default maxLines of Integer.MAX_VALUE means no line limit, and it also counts as
        // multi-line for hyphenation.
        builder.setMaxLines(this.maxLines);
        // Only the multiplier is set, with extra spacing 0. The 1f default leaves the builder's
        // own spacing unchanged.
        if (this.lineSpacing != 1f) {
            builder.setLineSpacing(0, this.lineSpacing);
        }
        if (this.maxLines > 1) {
            // Hyphenation is only set for multi-line text
            builder.setHyphenationFrequency(hyphenationFrequency);
        }

        return builder.build();
    }
}
