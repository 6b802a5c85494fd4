// Stand-in for the on-device text recogniser's word: it has no components.
package com.google.android.gms.vision.text;

import java.util.Collections;

public class Element extends RecognizedText {
    Element(String value) {
        super(value, Collections.<Text>emptyList());
    }
}
