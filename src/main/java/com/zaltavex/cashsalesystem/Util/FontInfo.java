package com.zaltavex.cashsalesystem.Util;

import android.graphics.Typeface;

/**
 * The local-language font. default_font names a file under assets/fonts/; TF_FONT is that font,
 * loaded once in LoginActivity.onCreate.
 */
public class FontInfo {
    public static String default_font = "default_font.ttf";
    public static Typeface TF_FONT;
}
