/*
 * A group member's name and score, with toMap giving both under the keys name and score.
 */
package com.belvirex.toolkit.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A player's entry in a match group.
 */
public class Member {
    public String name;
    public int score;

    public Member() {
    }

    public Member(String name, int score) {
        this.name = name;
        this.score = score;
    }

    /**
     * Builds a new map on each call; score is boxed as an Integer.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> result = new HashMap<>();
        result.put("name", name);
        result.put("score", score);
        return result;
    }
}
