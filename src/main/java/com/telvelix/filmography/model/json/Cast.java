/*
 * Title entry that also carries the character name parsed from JSON.
 */
package com.telvelix.filmography.model.json;

public class Cast extends Title {
    private String character;

    public String getCharacter() {
        return character;
    }
}
