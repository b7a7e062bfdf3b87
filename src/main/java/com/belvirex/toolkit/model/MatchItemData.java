package com.belvirex.toolkit.model;

/**
 * One row of a group's ranking, as handed to the game.
 */
public class MatchItemData {
    public String key;
    public int type;
    public String name;
    public int score;

    public MatchItemData(String key, int type, String name, int score) {
        this.key = key;
        this.type = type;
        this.name = name;
        this.score = score;
    }
}
