// Stand-in for the on-device text recogniser's line of text: its components are its words.
package com.google.android.gms.vision.text;

import java.util.List;

public class Line extends RecognizedText {
    Line(String value, List<Element> words) {
        super(value, words);
    }
}
