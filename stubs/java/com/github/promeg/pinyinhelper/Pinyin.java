// Stand-in for TinyPinyin (com.github.promeg, not served by any registry here): only the members this project
// calls, written from its callers. The readings come from pinyin4j (com.belerweb:pinyin4j).
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;

/**
 * Chinese characters to upper-case pinyin without tones ("中国" to "ZHONG" "GUO", ü as V). Words of the
 * dictionaries given to {@link #init(Config)} take their own reading; other characters take their first
 * reading; anything not Chinese stays as it is.
 */
public final class Pinyin {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static List<PinyinDict> dicts = new ArrayList<>();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    /** Uses config's dictionaries from now on; null drops them. */
    public static void init(Config config) {
        dicts = config == null ? new ArrayList<>() : new ArrayList<>(config.dicts);
    }

    public static boolean isChinese(char c) {
        return readings(c) != null;
    }

    /** c's pinyin, or c itself when it is not Chinese. */
    public static String toPinyin(char c) {
        String[] readings = readings(c);
        return readings != null ? readings[0] : String.valueOf(c);
    }

    /** Each character's pinyin (or the character), joined by separator. */
    public static String toPinyin(String str, String separator) {
        if (str == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String[] word = null;
            int wordLength = 0;
            for (PinyinDict dict : dicts) {
                for (String candidate : dict.words()) {
                    if (candidate.length() > wordLength && str.startsWith(candidate, i)) {
                        word = dict.toPinyin(candidate);
                        wordLength = candidate.length();
                    }
                }
            }
            if (word == null) {
                word = new String[]{toPinyin(str.charAt(i))};
                wordLength = 1;
            }
            for (String syllable : word) {
                if (result.length() > 0) {
                    result.append(separator);
                }
                result.append(syllable);
            }
            i += wordLength;
        }
        return result.toString();
    }

    private static String[] readings(char c) {
        if (c != 0x3007 && (c < 0x4E00 || c > 0x9FFF)) {
            return null;
        }
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings != null && readings.length > 0 ? readings : null;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }

    /**
     * The dictionaries to use.
     */
    public static final class Config {

        private final List<PinyinDict> dicts = new ArrayList<>();

        private Config() {
        }

        public Config with(PinyinDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }
}
