// Stand-in for the on-device text recogniser: it hands the frame's pixels on to tesseract
// (tess4j over Debian's libtesseract, English data) and returns its blocks, lines and words.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.sun.jna.Pointer;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.ITessAPI.TessBaseAPI;
import net.sourceforge.tess4j.ITessAPI.TessPageIterator;
import net.sourceforge.tess4j.ITessAPI.TessPageIteratorLevel;
import net.sourceforge.tess4j.ITessAPI.TessResultIterator;
import net.sourceforge.tess4j.TessAPI;
import net.sourceforge.tess4j.util.ImageIOHelper;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TextRecognizer {
    private static final String DATA_PATH = "/usr/share/tesseract-ocr/5/tessdata";
    private static final String LANGUAGE = "eng";

    private TextRecognizer() {
    }

    /** Tesseract is only started with its data present: a wrong data path crashes the process. */
    public boolean isOperational() {
        return new File(DATA_PATH, LANGUAGE + ".traineddata").isFile();
    }

    public SparseArray<TextBlock> detect(Frame frame) {
        BufferedImage image = toGrayImage(frame.getBitmap());
        SparseArray<TextBlock> blocks = new SparseArray<>();
        TessAPI api = TessAPI.INSTANCE;
        TessBaseAPI handle = api.TessBaseAPICreate();
        try {
            if (api.TessBaseAPIInit3(handle, DATA_PATH, LANGUAGE) != 0) {
                return blocks;
            }
            api.TessBaseAPISetVariable(handle, "user_defined_dpi", "300");
            api.TessBaseAPISetImage(handle, ImageIOHelper.convertImageData(image),
                    image.getWidth(), image.getHeight(), 1, image.getWidth());
            if (api.TessBaseAPIRecognize(handle, null) != 0) {
                return blocks;
            }
            TessResultIterator result = api.TessBaseAPIGetIterator(handle);
            if (result != null) {
                readBlocks(api, result, blocks);
                api.TessResultIteratorDelete(result);
            }
        } finally {
            api.TessBaseAPIEnd(handle);
            api.TessBaseAPIDelete(handle);
        }
        return blocks;
    }

    private static void readBlocks(TessAPI api, TessResultIterator result, SparseArray<TextBlock> blocks) {
        TessPageIterator page = api.TessResultIteratorGetPageIterator(result);
        api.TessPageIteratorBegin(page);
        List<Line> lines = new ArrayList<>();
        List<Element> words = new ArrayList<>();
        do {
            if (api.TessPageIteratorIsAtBeginningOf(page, TessPageIteratorLevel.RIL_BLOCK) == ITessAPI.TRUE) {
                lines = new ArrayList<>();
                String text = text(api, result, TessPageIteratorLevel.RIL_BLOCK);
                if (!text.isEmpty()) {
                    blocks.put(blocks.size(), new TextBlock(text, lines));
                }
            }
            if (api.TessPageIteratorIsAtBeginningOf(page, TessPageIteratorLevel.RIL_TEXTLINE) == ITessAPI.TRUE) {
                words = new ArrayList<>();
                String text = text(api, result, TessPageIteratorLevel.RIL_TEXTLINE);
                if (!text.isEmpty()) {
                    lines.add(new Line(text, words));
                }
            }
            String word = text(api, result, TessPageIteratorLevel.RIL_WORD);
            if (!word.isEmpty()) {
                words.add(new Element(word));
            }
        } while (api.TessPageIteratorNext(page, TessPageIteratorLevel.RIL_WORD) == ITessAPI.TRUE);
    }

    private static String text(TessAPI api, TessResultIterator result, int level) {
        Pointer pointer = api.TessResultIteratorGetUTF8Text(result, level);
        if (pointer == null) {
            return "";
        }
        String text = pointer.getString(0, "UTF-8").trim();
        api.TessDeleteText(pointer);
        return text;
    }

    /** The bitmap's pixels, laid on white, as the 8-bit grey image that tesseract reads. */
    private static BufferedImage toGrayImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage argb = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        argb.setRGB(0, 0, width, height, pixels, 0, width);
        BufferedImage gray = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D graphics = gray.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, width, height);
        graphics.drawImage(argb, 0, 0, null);
        graphics.dispose();
        return gray;
    }

    public static class Builder {
        /**
         * The context is ignored here, because recognition needs only the tessdata files at the
         * fixed path; the real builder uses it.
         */
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
