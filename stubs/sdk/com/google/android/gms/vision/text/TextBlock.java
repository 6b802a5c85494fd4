// Stand-in for the on-device text recogniser's text block: its components are its lines, as
// tesseract found them (see TextRecognizer, which hands on to tesseract).
package com.google.android.gms.vision.text;

import java.util.List;

public class TextBlock extends RecognizedText {
    TextBlock(String value, List<Line> lines) {
        super(value, lines);
    }
}
