package com.belvirex.toolkit.AdNative;

/**
 * The look of a native template. The default style keeps the colours and text the layout gives.
 */
public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
