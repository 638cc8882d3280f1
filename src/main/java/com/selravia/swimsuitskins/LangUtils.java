/*
 * Tells whether the default locale's language is Russian.
 */
package com.selravia.swimsuitskins;

import java.util.Locale;

public class LangUtils {

    public static boolean isRus() {
        return "ru".equals(Locale.getDefault().getLanguage());
    }
}
