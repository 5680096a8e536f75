/*
 * Builds sample contacts for the grouped list. Each name gets its pinyin and an upper-case index
 * letter, and the list is then sorted by name with a China-locale collator.
 */
package com.norradex.igao.igao.group;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class TestData {

    public static List<ContactEntity> getData() {
        String[] names = {"李渊", "李世民", "李靖", "李渊", "李世民", "李靖", "李渊", "李世民", "李靖", "李渊", "李世民", "李靖", "李渊", "李世民", "李靖", "李渊", "李世民", "李靖",
                "李渊", "李世民", "李靖", "李渊", "李世民", "李靖", "李渊", "李世民", "李靖", "李渊", "李世民", "李靖", "李渊", "李世民", "李靖", "李渊", "李世民", "李靖",
                "李渊", "李世民", "李靖", "李世民", "李靖", "李渊", "李世民", "李靖", "李渊", "李世民", "李靖", "李渊", "李世民", "李靖", "李渊", "李世民", "李靖",
                "李渊", "李世民", "李靖", "李渊", "李世民", "李靖", "李渊", "李世民", "李靖", "李渊", "李世民", "李靖", "李渊", "李世民", "李靖",
                "李渊", "李世民", "李靖", "李渊", "李世民", "李靖", "李渊"};
        List<String> nameList = new ArrayList<>(Arrays.asList(names));

        List<ContactEntity> contacts = new ArrayList<>();
        for (String name : nameList) {
            ContactEntity contact = new ContactEntity(name);
            contact.setPinyinName(HanziToPinyin.getPinYin(name));
            contact.setLetter(getLetter(contact.getPinyinName()));
            contacts.add(contact);
        }

        // Collections.sort is stable, so repeated names keep their input order.
        Collections.sort(contacts, new NameComparator());
        return contacts;
    }

    private static String getLetter(String pinyinName) {
        // Needs a non-empty pinyin string, because charAt(0) throws on an empty one. A lower-case
        // 'l' yields "L", while any character outside a to z, including an upper-case letter,
        // yields "#".
        char letter = pinyinName.charAt(0);
        if (letter < 'a' || letter > 'z')
            letter = '#';

        return String.valueOf(letter).toUpperCase();
    }

    /**
     * Sorts the two names with the collator, then returns 0 for equal strings, -1 if lhs sorted
     * first, and 1 otherwise.
     */
    public static class NameComparator implements Comparator<ContactEntity> {
        @Override
        public int compare(ContactEntity lhs, ContactEntity rhs) {
            Collator collator = Collator.getInstance(Locale.CHINA);
            String[] strings = {lhs.getName(), rhs.getName()};
            Arrays.sort(strings, collator);
            String result = strings[0];
            if (result.equals(strings[1]))
                return 0;

            else if (result.equals(lhs.getName()))
                return -1;

            return 1;
        }
    }

}
