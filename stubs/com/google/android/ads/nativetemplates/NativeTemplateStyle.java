// Stand-in for the Google Mobile Ads native templates' NativeTemplateStyle (a source module, not served):
// the look of a template; nothing is drawn here.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

public class NativeTemplateStyle {
    public static class Builder {
        private final NativeTemplateStyle styles = new NativeTemplateStyle();

        public Builder withMainBackgroundColor(ColorDrawable mainBackgroundColor) {
            return this;
        }

        public NativeTemplateStyle build() {
            return styles;
        }
    }
}
