/*
 * Models a node in an address-book tree. A node is either an organisation (type 2) that owns a
 * list of child Contacts, or a person (type 3) with phone numbers, other contact details and a
 * PinyinSearchUnit built from the name for pinyin search. isDownload and setDownload walk the tree
 * recursively through mContacts. mAscComparator sorts entries by comparing sortkey strings under
 * Chinese-locale collation. The index characters and both comparators are static, so their setters
 * affect every instance.
 */
package com.jalmetec.mycommunity.entity;

import com.pinyinsearch.model.PinyinSearchUnit;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class Contacts extends Entity {

    public static final char DEFAULT_INDEX_CHARACTER = '#';
    /**
     * '#' followed by A to Z, 27 characters in all.
     */
    private static char[] mSelectCharacters = {DEFAULT_INDEX_CHARACTER, 'A', 'B', 'C', 'D', 'E', 'F',
            'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q',
            'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};

    private static Comparator<Object> mChineseComparator = Collator.getInstance(Locale.CHINA);

    /**
     * Reads mChineseComparator on every compare, so replacing it through setmChineseComparator
     * also changes this ordering.
     */
    public static Comparator<Contacts> mAscComparator = new Comparator<Contacts>() {
        @Override
        public int compare(Contacts lhs, Contacts rhs) {

            return mChineseComparator.compare(lhs.sortkey, rhs.sortkey);
        }
    };
    /**
     * Only the two list-creating constructors fill this with an empty list. Person and no-argument
     * instances leave it null, so addContacts on them throws NullPointerException until
     * setmContacts supplies a list.
     */
    private List<Contacts> mContacts = null;
    private int type;//2 组织机构 3 人员
    private String mPosition;
    private String mStructure;
    private String name;
    private String mobile;
    private PinyinSearchUnit mNamePinyinSearchUnit;
    private String mobile2;
    private String mobile3;
    private String weichat;
    private String qq;
    private String email;
    private String telephone;
    private String sortkey;

    private boolean download = false;

    public Contacts() {
    }

    /**
     * Takes the type as given, unlike the other list-creating constructor, which fixes it at 2.
     */
    public Contacts(String _position, int type) {
        mPosition = _position;
        this.type = type;
        mContacts = new ArrayList<>();
    }

    public Contacts(String _position, String _structure) {

        mPosition = _position;
        mStructure = _structure;
        type = 2;
        mContacts = new ArrayList<>();
    }

    public Contacts(String _name, String _mobile, String _position, String _structure) {

        name = _name;
        mobile = _mobile;

        mPosition = _position;
        mStructure = _structure;
        // The search unit is built from the name at construction; later setName or setmName calls
        // do not rebuild it.
        setmNamePinyinSearchUnit(new PinyinSearchUnit(name));
        type = 3;


    }

    /**
     * For instances created empty and filled by setters. Call it after the name is set, because it
     * builds the search unit from the current name and marks the node as a person.
     */
    public void initContact() {
        setmNamePinyinSearchUnit(new PinyinSearchUnit(name));
        type = 3;
    }

    public List<Contacts> getmContacts() {
        return mContacts;
    }

    public void addContacts(Contacts mContacts) {
        this.mContacts.add(mContacts);
    }

    public static void setmSelectCharacters(char[] mSelectCharacters) {
        Contacts.mSelectCharacters = mSelectCharacters;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobile2(String mobile2) {
        this.mobile2 = mobile2;
    }

    public void setMobile3(String mobile3) {
        this.mobile3 = mobile3;
    }

    public void setWeichat(String weichat) {
        this.weichat = weichat;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }



    public void setmContacts(List<Contacts> mContacts) {
        this.mContacts = mContacts;
    }



    public static void setmChineseComparator(Comparator<Object> mChineseComparator) {
        Contacts.mChineseComparator = mChineseComparator;
    }

    public static void setmAscComparator(Comparator<Contacts> mAscComparator) {
        Contacts.mAscComparator = mAscComparator;
    }

    public boolean isDownload() {
        // A node with children reports true only when every child does, and it stores that result
        // in its own flag. For example, children reporting true and false give false. A node with
        // a null or empty list returns its stored flag.
        if(mContacts!=null&&mContacts.size()>0){
            download = true;
            for (Contacts contacts:mContacts) {
                if(!contacts.isDownload()){
                    download = false;
                    break;
                }
            }
        }
        return download;
    }

    public void setDownload(boolean download) {
        // Pushes the flag down to all descendants, so a following isDownload on this node returns
        // the same value.
        this.download = download;
        if(mContacts!=null&&mContacts.size()>0){
            for (Contacts contacts:mContacts) {
                contacts.setDownload(download);
            }
        }
    }

    public String getmPosition() {
        return mPosition;
    }

    public void setmPosition(String mPosition) {
        this.mPosition = mPosition;
    }

    public String getmStructure() {
        return mStructure;
    }

    public void setmStructure(String mStructure) {
        this.mStructure = mStructure;
    }

    public int getType() {
        return type;
    }

    /**
     * getmPhoneNumber and setmPhoneNumber read and write the same mobile field as setMobile.
     */
    public String getmPhoneNumber() {
        return mobile;
    }

    public void setmPhoneNumber(String mPhoneNumber) {
        this.mobile = mPhoneNumber;
    }

    /**
     * getmName and setmName use the same name field that setName writes.
     */
    public String getmName() {
        return name;
    }

    public void setmName(String mName) {
        this.name = mName;
    }

    public String getMobile2() {
        return mobile2;
    }

    public String getMobile3() {
        return mobile3;
    }

    public String getWeichat() {
        return weichat;
    }

    public String getQq() {
        return qq;
    }

    public String getEmail() {
        return email;
    }

    public String getTelephone() {
        return telephone;
    }

    public PinyinSearchUnit getmNamePinyinSearchUnit() {
        return mNamePinyinSearchUnit;
    }

    public void setmNamePinyinSearchUnit(PinyinSearchUnit pinyinSearchUnit) {
        mNamePinyinSearchUnit = pinyinSearchUnit;
    }

    public String getSortkey() {
        return sortkey;
    }

    public void setSortkey(String sortkey) {
        this.sortkey = sortkey;
    }
}
