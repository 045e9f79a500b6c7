package com.briletia.lib.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Typed or pasted text holding an emoji is refused, whatever follows the emoji's code point. */
public class EmojiFilterTest {

    private final EmojiFilter filter = new EmojiFilter();

    private String insert(String text) {
        return filter.filter(text, 0, text.length(), null, 0, 0).toString();
    }

    @Test
    public void emojiWithAVariationSelectorOrSkinToneIsRefused() {
        assertEquals("", insert(new String(new int[]{0x1F600}, 0, 1)));
        assertEquals("", insert("\u263A\uFE0F"));
        assertEquals("", insert(new String(new int[]{0x1F44D, 0x1F3FD}, 0, 2)));
    }

    @Test
    public void pastedTextHoldingAnEmojiIsRefused() {
        assertEquals("", insert("光谷广场" + new String(new int[]{0x1F600}, 0, 1)));
    }

    @Test
    public void textWithoutEmojiIsKept() {
        assertEquals("光谷广场", insert("光谷广场"));
    }
}
