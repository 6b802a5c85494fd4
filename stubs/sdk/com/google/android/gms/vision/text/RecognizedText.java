// Part of the text recogniser stand-in: the value and components that blocks, lines and words share.
package com.google.android.gms.vision.text;

import java.util.List;

abstract class RecognizedText implements Text {
    private final String value;
    private final List<? extends Text> components;

    RecognizedText(String value, List<? extends Text> components) {
        this.value = value;
        this.components = components;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public List<? extends Text> getComponents() {
        return components;
    }
}
