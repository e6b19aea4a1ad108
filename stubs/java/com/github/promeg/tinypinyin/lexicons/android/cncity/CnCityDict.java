// Stand-in for TinyPinyin's Chinese city lexicon (com.github.promeg, not served by any registry here): only the
// members this project calls, written from its callers.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Place names whose characters have several readings.
 */
public final class CnCityDict implements PinyinDict {

    private static final String[][] WORDS = {
            {"重庆", "CHONG QING"}, {"长沙", "CHANG SHA"}, {"长春", "CHANG CHUN"}, {"长治", "CHANG ZHI"},
            {"厦门", "XIA MEN"}, {"蚌埠", "BENG BU"}, {"六安", "LU AN"}, {"丽水", "LI SHUI"},
            {"乐山", "LE SHAN"}, {"东莞", "DONG GUAN"}, {"番禺", "PAN YU"}, {"朝阳", "CHAO YANG"},
            {"单县", "SHAN XIAN"}, {"曲阜", "QU FU"}, {"铅山", "YAN SHAN"}, {"洪洞", "HONG TONG"},
    };

    private static CnCityDict instance;

    private final Map<String, String[]> readings = new HashMap<>();

    private CnCityDict() {
        for (String[] word : WORDS) {
            readings.put(word[0], word[1].split(" "));
        }
    }

    public static synchronized CnCityDict getInstance(Context context) {
        if (instance == null) {
            instance = new CnCityDict();
        }
        return instance;
    }

    @Override
    public Set<String> words() {
        return readings.keySet();
    }

    @Override
    public String[] toPinyin(String word) {
        return readings.get(word);
    }
}
