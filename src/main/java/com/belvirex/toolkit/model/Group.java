package com.belvirex.toolkit.model;

import java.util.Map;

/**
 * A cup match group node: its members by key.
 */
public class Group {
    public Map<String, Member> members;
}
