// Stand-in for PinyinSearch's search unit: a name split into syllables, each with its possible pinyin spellings
// (from the served pinyin4j; other characters stand for themselves, lower-cased).
package com.pinyinsearch.model;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PinyinSearchUnit {
    private final String body;
    private final List<Set<String>> syllables = new ArrayList<>();

    public PinyinSearchUnit(String body) {
        this.body = body == null ? "" : body;
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        for (char c : this.body.toCharArray()) {
            Set<String> spellings = new LinkedHashSet<>();
            try {
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (pinyin != null) {
                    for (String p : pinyin) {
                        spellings.add(p);
                    }
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid one
            }
            if (spellings.isEmpty()) {
                spellings.add(String.valueOf(Character.toLowerCase(c)));
            }
            syllables.add(spellings);
        }
    }

    public String getBody() {
        return body;
    }

    public List<Set<String>> getSyllables() {
        return syllables;
    }
}
