/*
 * Holds the static tables behind the phrase and homophone screens as parallel arrays that must
 * line up by index. Group i has the names ENGLISH_PHRASES[i] and FRENCH_PHRASES[i], the note
 * PHRASE_NOTES[i], and phrase rows whose j-th English and French entries translate each other. The
 * two map getters key each group's phrases by its name in one language, so a screen given only a
 * group name can find its phrases.
 */
package com.pridelin.french.pronunciation.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The phrase groups, their phrases in English and French, and the homophones.
 */
public class PhraseData {

    /** The groups' English names; FRENCH_PHRASES and PHRASE_NOTES follow the same order. */
    public static final String[] ENGLISH_PHRASES = {
            "Greetings",
            "Travel",
            "At the restaurant",
            "Shopping"
    };

    /**
     * These names are also the keys of getFrenchPhraseMap, so two equal names would leave only the
     * later group reachable.
     */
    public static final String[] FRENCH_PHRASES = {
            "Les salutations",
            "Les voyages",
            "Au restaurant",
            "Les achats"
    };

    public static final String[] PHRASE_NOTES = {
            "Saying hello and goodbye",
            "Finding your way",
            "Ordering food and paying",
            "Asking for prices and sizes"
    };

    /** Each group's phrases, in the order of ENGLISH_PHRASES. */
    private static final String[][] ENGLISH_GROUP_PHRASES = {
            {"Hello", "Good evening", "How are you?", "Nice to meet you", "Goodbye"},
            {"Where is the station?", "A ticket to Paris, please", "What time does the train leave?",
                    "Is it far?", "I am lost"},
            {"A table for two, please", "The menu, please", "I would like a coffee", "It was delicious",
                    "The bill, please"},
            {"How much is it?", "Do you have a smaller size?", "I am just looking", "Can I pay by card?",
                    "I will take it"}
    };

    /** The same phrases in French, in the same order and count. */
    private static final String[][] FRENCH_GROUP_PHRASES = {
            {"Bonjour", "Bonsoir", "Comment allez-vous ?", "Enchanté", "Au revoir"},
            {"Où est la gare ?", "Un billet pour Paris, s'il vous plaît", "À quelle heure part le train ?",
                    "C'est loin ?", "Je suis perdu"},
            {"Une table pour deux, s'il vous plaît", "La carte, s'il vous plaît", "Je voudrais un café",
                    "C'était délicieux", "L'addition, s'il vous plaît"},
            {"C'est combien ?", "Avez-vous une taille plus petite ?", "Je regarde seulement",
                    "Je peux payer par carte ?", "Je le prends"}
    };

    /** Each entry is a set of words that sound alike. */
    public static final String[] HOMOPHONES = {
            "vert, verre, ver, vers",
            "mer, mère, maire",
            "sans, cent, sang",
            "cou, coût, coup",
            "saint, sein, sain",
            "foi, fois, foie",
            "pain, pin, peint",
            "mot, maux",
            "chaîne, chêne",
            "voix, voie, vois"
    };

    /** English group name to the group's English phrases. */
    public static Map<String, String[]> getEnglishPhraseMap() {
        // A new HashMap is built on every call, but its values are the table's own row arrays, so
        // writing into one changes that group for every later caller.
        return groupMap(ENGLISH_PHRASES, ENGLISH_GROUP_PHRASES);
    }

    /** French group name to the group's French phrases. */
    public static Map<String, String[]> getFrenchPhraseMap() {
        return groupMap(FRENCH_PHRASES, FRENCH_GROUP_PHRASES);
    }

    /**
     * Pairs names[i] with phrases[i]; phrases needs at least as many rows as there are names or
     * the loop throws ArrayIndexOutOfBoundsException, extra rows are ignored, and a repeated name
     * keeps the later row.
     */
    private static Map<String, String[]> groupMap(String[] names, String[][] phrases) {
        Map<String, String[]> map = new HashMap<>();
        for (int i = 0; i < names.length; i++) {
            map.put(names[i], phrases[i]);
        }
        return map;
    }
}
