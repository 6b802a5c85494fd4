// Stand-in for the on-device text recogniser's recognised text: a block, a line or a word, as
// tesseract found it (see TextRecognizer, which hands on to tesseract).
package com.google.android.gms.vision.text;

import java.util.List;

public interface Text {
    String getValue();

    List<? extends Text> getComponents();
}
