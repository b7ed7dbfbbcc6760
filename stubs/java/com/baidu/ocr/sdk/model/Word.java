// Stand-in for the Baidu OCR SDK and its camera UI module (recognition service, not rebuilt): only the members this app calls.
package com.baidu.ocr.sdk.model;

/**
 * Stand-in for the Baidu OCR SDK (not rebuilt): one recognized field; toString gives its text.
 */
public class Word {
    private final String words;

    public Word(String words) {
        this.words = words;
    }

    @Override
    public String toString() {
        return words;
    }
}
