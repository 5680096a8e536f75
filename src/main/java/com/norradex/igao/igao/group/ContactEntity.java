package com.norradex.igao.igao.group;

/**
 * A contact of TestData: its name, the name's pinyin and the letter it is grouped under.
 */
public class ContactEntity {

    private final String name;
    private String pinyinName;
    private String letter;

    public ContactEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPinyinName() {
        return pinyinName;
    }

    public void setPinyinName(String pinyinName) {
        this.pinyinName = pinyinName;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
