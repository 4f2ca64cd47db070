/*
 * Immutable holder of three strings, set once in the constructor and only read through getters;
 * none is checked, so a null passes straight to the adapter's setText calls.
 */
package com.pridelin.french.pronunciation.model;

/**
 * One row of the guide and phrase lists: an English text, its French counterpart and a note.
 */
public class GuidItem {

    private final String englishPhrase;
    private final String frenchPhrase;
    private final String note;

    public GuidItem(String englishPhrase, String frenchPhrase, String note) {
        this.englishPhrase = englishPhrase;
        this.frenchPhrase = frenchPhrase;
        this.note = note;
    }

    public String getEnglishPhrase() {
        return englishPhrase;
    }

    public String getFrenchPhrase() {
        return frenchPhrase;
    }

    public String getNote() {
        return note;
    }
}
