// Stand-in for TinyPinyin (com.github.promeg, not served by any registry here): only the members this project
// calls, written from its callers.
package com.github.promeg.pinyinhelper;

import java.util.Set;

/**
 * Words whose reading differs from their characters' usual readings.
 */
public interface PinyinDict {

    Set<String> words();

    /** The word's reading, one upper-case syllable per character. */
    String[] toPinyin(String word);
}
