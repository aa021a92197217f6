// Stand-in for PinyinSearch's keyboard matcher: a key matches a name when it is part of the name, or when it spells
// consecutive syllables of the name, each by its full pinyin or a start of it (e.g. "zs", "zhangs", "zhangsan").
package com.pinyinsearch.util;

import com.pinyinsearch.model.PinyinSearchUnit;

import java.util.List;
import java.util.Set;

public class QwertyUtil {
    public static boolean match(PinyinSearchUnit unit, String key) {
        if (unit == null || key == null || key.isEmpty()) {
            return false;
        }
        if (unit.getBody().contains(key)) {
            return true;
        }
        String k = key.toLowerCase();
        List<Set<String>> syllables = unit.getSyllables();
        for (int start = 0; start < syllables.size(); start++) {
            if (spells(syllables, start, k, 0)) {
                return true;
            }
        }
        return false;
    }

    /** Whether key[from..] is spelt by syllables[index..], each syllable by its whole spelling or a start of it. */
    private static boolean spells(List<Set<String>> syllables, int index, String key, int from) {
        if (from == key.length()) {
            return true;
        }
        if (index == syllables.size()) {
            return false;
        }
        for (String s : syllables.get(index)) {
            int n = 0;
            while (n < s.length() && from + n < key.length() && s.charAt(n) == key.charAt(from + n)) {
                n++;
                if (spells(syllables, index + 1, key, from + n)) {
                    return true;
                }
            }
        }
        return false;
    }
}
