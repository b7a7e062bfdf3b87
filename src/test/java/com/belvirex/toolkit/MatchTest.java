/*
 * Robolectric tests of Match, checked only through what the game was told: told() idles the main
 * looper so posted callbacks run, then reads the "GameNative" log lines in order. Matches are
 * built from a type ordinal, a member count and a database URL. Joins, score changes and name
 * changes report nothing until startOnline or goOnline. Every test takes a new URL, so its first
 * joiner lands in group1. joinedKey pulls the new entry's key out of the join message so later
 * assertions can name it.
 */
package com.belvirex.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {
    /**
     * The first number in each message is this ordinal: cup messages start with 0, classic ones
     * with 1.
     */
    private static final int CUP = MatchType.MATCH_CUP_MATCH.ordinal();
    private static final int CLASSIC = MatchType.MATCH_CLASSIC_MATCH.ordinal();

    /**
     * Counts the URLs handed out, so each newUrl call gives a URL that no earlier call gave; the
     * first call gives match-test-1.
     */
    private static int s_urlCount = 0;

    private static String newUrl() {
        return "https://match-test-" + (++s_urlCount) + ".example.com";
    }

    private static List<String> told() {
        // Idles first, so callbacks posted to the main thread have told the game before the log is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameNative")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static String last(List<String> messages) {
        // Throws on an empty list, so it is only called after some message is expected.
        return messages.get(messages.size() - 1);
    }

    private static Match onlineMatch(int type, int memberCount, String url) {
        Match match = new Match(type, memberCount, url);
        match.startOnline();
        return match;
    }

    // The new entry's key, from the first join the game was told of since message number `from`.
    private static String joinedKey(int from) {
        // Scans from message number from onward, and told() idles again on each call. For
        // "onJoinMatchSuc(1, match/group1, K)" the key is the text between the last ", " and the
        // closing parenthesis, here K.
        for (String message : told().subList(from, told().size())) {
            if (message.startsWith("onJoinMatchSuc(")) {
                return message.substring(message.lastIndexOf(", ") + 2, message.length() - 1);
            }
        }
        // Reached when no join was reported since from, for example for a join made before
        // startOnline.
        throw new AssertionError("not joined");
    }

    private static String join(Match match, String name, int score) {
        // Counting first keeps an earlier join's message from being taken for this one.
        int before = told().size();
        match.joinMatch("match", name, score);
        return joinedKey(before);
    }

    @Test
    public void newMatchStaysOfflineUntilStartOnlineAndSetsPersistenceOncePerType() {
        // The flags are static and shared across tests, so they are cleared before checking that
        // building a classic match sets only the classic one.
        FunctionLibrary.m_hasClassicMatchSetPersistence = false;
        FunctionLibrary.m_hasCupMatchSetPersistence = false;
        String url = newUrl();
        Match first = new Match(CLASSIC, 2, url);
        Match second = new Match(CLASSIC, 2, url);
        assertTrue(FunctionLibrary.m_hasClassicMatchSetPersistence);
        assertFalse(FunctionLibrary.m_hasCupMatchSetPersistence);

        // Neither goOnline nor a join reports anything before startOnline.
        first.goOnline();
        first.joinMatch("match", "Ann", 10);
        assertTrue(told().isEmpty());

        first.startOnline();
        // Searching from 0 works because nothing was told before startOnline.
        String key = joinedKey(0);
        assertEquals("onJoinMatchSuc(1, match/group1, " + key + ")", told().get(0));
        assertEquals("onUpdateMatchRankData(1, [{" + key + " Ann 10}])", last(told()));
        // The second match on the same database did not set persistence again, so it works too.
        String bobKey = join(second, "Bob", 20);
        assertTrue(told().contains("onJoinMatchSuc(1, match/group1, " + bobKey + ")"));
    }

    @Test
    public void classicJoinWritesEntryUnderGroupAndIgnoresJoinInFlight() {
        Match match = onlineMatch(CLASSIC, 3, newUrl());
        match.joinMatch("match", "Ann", 10);
        // Bob's join comes while Ann's is still in flight and yields no message at all, so exactly
        // two messages remain.
        match.joinMatch("match", "Bob", 20);
        List<String> messages = told();

        assertEquals(2, messages.size());
        String key = joinedKey(0);
        assertEquals("onJoinMatchSuc(1, match/group1, " + key + ")", messages.get(0));
        assertEquals("onUpdateMatchRankData(1, [{" + key + " Ann 10}])", messages.get(1));
    }

    @Test
    public void cupJoinWritesEntryUnderGroupMembers() {
        Match match = onlineMatch(CUP, 3, newUrl());
        String key = join(match, "Ann", 10);

        assertEquals("onJoinMatchSuc(0, match/group1, " + key + ")", told().get(0));
        assertEquals("onUpdateMatchRankData(0, [{" + key + " Ann 10}])", last(told()));
    }

    @Test
    public void joinerAfterAFullGroupStartsTheNextGroup() {
        String url = newUrl();
        // With two members a group is full after Ann and Bob, so Cid's entry goes to group2.
        join(onlineMatch(CLASSIC, 2, url), "Ann", 1);
        String second = join(onlineMatch(CLASSIC, 2, url), "Bob", 2);
        String third = join(onlineMatch(CLASSIC, 2, url), "Cid", 3);

        assertTrue(told().contains("onJoinMatchSuc(1, match/group1, " + second + ")"));
        assertTrue(told().contains("onJoinMatchSuc(1, match/group2, " + third + ")"));
        assertEquals("onUpdateMatchRankData(1, [{" + third + " Cid 3}])", last(told()));
    }

    @Test
    public void twoPlayersInOneGroupSeeEachOther() {
        String url = newUrl();
        Match ann = onlineMatch(CUP, 2, url);
        String annKey = join(ann, "Ann", 10);
        String bobKey = join(onlineMatch(CUP, 2, url), "Bob", 20);

        String both = "onUpdateMatchRankData(0, [{" + annKey + " Ann 10}, {" + bobKey + " Bob 20}])";
        // Ann's listener is told of Bob's entry, then Bob's own listener reads both.
        assertEquals(2, told().stream().filter(both::equals).count());
    }

    @Test
    public void scoreAndNameChangesReachTheListenerUntilRemoved() {
        for (MatchType type : MatchType.values()) {
            // Resets the log for each type, so message counts and last() see only this round.
            ShadowLog.reset();
            int t = type.ordinal();
            Match match = onlineMatch(t, 2, newUrl());
            String key = join(match, "Ann", 10);

            match.submitMatchScore("match/group1", key, 42);
            assertEquals("onUpdateMatchRankData(" + t + ", [{" + key + " Ann 42}])", last(told()));
            match.changeUserName("match/group1", key, "Zed");
            assertEquals("onUpdateMatchRankData(" + t + ", [{" + key + " Zed 42}])", last(told()));

            int count = told().size();
            // An empty group path or an empty key makes each of these calls tell nothing, so the
            // count stays the same.
            match.submitMatchScore("", key, 1);
            match.submitMatchScore("match/group1", "", 1);
            match.changeUserName("", key, "Nobody");
            match.changeUserName("match/group1", "", "Nobody");
            assertEquals(count, told().size());

            // After the listener is removed, even a valid score change tells the game nothing.
            match.removeListener("match/group1");
            match.submitMatchScore("match/group1", key, 99);
            assertEquals(count, told().size());
        }
    }

    @Test
    public void writesWaitWhileOfflineAndApplyAtGoOnline() {
        Match match = onlineMatch(CLASSIC, 2, newUrl());
        String key = join(match, "Ann", 10);
        int count = told().size();

        // While offline, the two writes are held. goOnline then applies them in order, so the
        // score update is at index count and the name change comes right after it.
        match.goOffline();
        match.submitMatchScore("match/group1", key, 30);
        match.changeUserName("match/group1", key, "Zed");
        assertEquals(count, told().size());

        match.goOnline();
        List<String> messages = told();
        assertEquals("onUpdateMatchRankData(1, [{" + key + " Ann 30}])", messages.get(count));
        assertEquals("onUpdateMatchRankData(1, [{" + key + " Zed 30}])", messages.get(count + 1));
    }
}
