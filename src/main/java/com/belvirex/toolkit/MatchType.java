package com.belvirex.toolkit;

/**
 * The kinds of online match; the game passes a kind's ordinal as the match type.
 */
public enum MatchType {
    MATCH_CUP_MATCH,
    MATCH_CLASSIC_MATCH
}
