/* Stand-in for Baidu OCR SDK (not served by any registry): one recognised text field */
package com.baidu.ocr.sdk.model;

public class Word {
    private final String mWords;

    public Word(String words) {
        mWords = words;
    }

    public String getWords() {
        return mWords;
    }

    @Override
    public String toString() {
        return mWords;
    }
}
