/*
 * Groups players into fixed-size rooms in a Firebase Realtime Database and keeps their names and
 * scores in sync. joinMatch increments a counter under a match path in a transaction and turns the
 * new count into a group number. It writes the player under that group with a locally made key,
 * listens to the group, and reports the group path and key through FunctionLibrary.onJoinMatchSuc.
 * changeUserName and submitMatchScore then write to that player's entry, and the listener sends
 * the whole member list to FunctionLibrary.onUpdateMatchRankData on each change. Classic matches
 * keep members directly under the group node, while other match types keep them under a members
 * child.
 */
package com.belvirex.toolkit;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.belvirex.toolkit.model.Group;
import com.belvirex.toolkit.model.MatchItemData;
import com.belvirex.toolkit.model.Member;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance serves one match type, and that type fixes the data layout used by every read and
 * write.
 */
public class Match {
    /**
     * False until startOnline runs; goOnline and goOffline do nothing before then.
     */
    private boolean m_onlineStarted = false;
    /**
     * Null when the constructor failed, which turns every database method into a no-op.
     */
    private FirebaseDatabase m_database = null;
    /**
     * Holds only the most recently added listener, so removeListener can detach just that one.
     */
    private ValueEventListener m_listener = null;
    private int m_matchType = 0;
    /**
     * Players per group; joinMatch divides by it to find the group number, and with zero the
     * division throws, is caught, and no join is reported.
     */
    private int m_memberCount = 0;
    /**
     * True while a join transaction is outstanding; further joinMatch calls are ignored until it
     * completes.
     */
    private boolean m_requesting = false;

    /**
     * Persistence can be turned on only once per database instance and before any other use.
     * Static flags in FunctionLibrary therefore record, per match type, whether that has already
     * happened. Any Exception or Error leaves m_database null.
     */
    public Match(int matchType, int memberCount, String databaseURL) {
        m_matchType = matchType;
        m_memberCount = memberCount;

        try {
            m_database = FirebaseDatabase.getInstance(databaseURL);
            if (m_database != null) {
                if (m_matchType == MatchType.MATCH_CUP_MATCH.ordinal()) {
                    if (FunctionLibrary.m_hasCupMatchSetPersistence == false) {
                        FunctionLibrary.m_hasCupMatchSetPersistence = true;
                        m_database.setPersistenceEnabled(true);
                    }
                } else if (m_matchType == MatchType.MATCH_CLASSIC_MATCH.ordinal()) {
                    if (FunctionLibrary.m_hasClassicMatchSetPersistence == false) {
                        FunctionLibrary.m_hasClassicMatchSetPersistence = true;
                        m_database.setPersistenceEnabled(true);
                    }
                }
                // Going offline right away keeps the client from syncing until startOnline is
                // called.
                m_database.goOffline();
            }
        }
        catch (Exception | Error ex) {
            m_database = null;
        }
    }

    /**
     * Attaches a value listener to a group path and rebuilds the full member list on every change;
     * joinMatch passes the group path it has just written to.
     */
    public void addListener(String matchName) {
        if (m_database == null) {
            return;
        }
        if (m_matchType == MatchType.MATCH_CLASSIC_MATCH.ordinal()) {
            m_listener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot != null) {
                        try {
                            List<MatchItemData> matchItemDataList = new ArrayList<>();
                            // In the classic layout every child of the group node is a member
                            // keyed by its push key.
                            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                Member member = snapshot.getValue(Member.class);
                                MatchItemData data = new MatchItemData(snapshot.getKey(), 1, member.name, member.score);
                                matchItemDataList.add(data);
                            }
                            // If any child cannot be read as a Member, the exception skips the
                            // callback for that change.
                            FunctionLibrary.onUpdateMatchRankData(m_matchType, matchItemDataList);
                        } catch (Exception ex) {}
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            };
            m_database.getReference(matchName).addValueEventListener(m_listener);
        }
        else {
            m_listener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot != null) {
                        try {
                            List<MatchItemData> matchItemDataList = new ArrayList<>();

                            // Other match types read the group node as a Group and take its
                            // members map; a missing node still sends an empty list.
                            Group group = dataSnapshot.getValue(Group.class);
                            if (group != null) {
                                for (Map.Entry<String, Member> entry : group.members.entrySet()) {
                                    MatchItemData data = new MatchItemData(entry.getKey(), 1, entry.getValue().name, entry.getValue().score);
                                    matchItemDataList.add(data);
                                }
                            }

                            FunctionLibrary.onUpdateMatchRankData(m_matchType, matchItemDataList);
                        } catch (Exception ex) {}
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            };
            m_database.getReference(matchName).addValueEventListener(m_listener);
        }
    }

    /**
     * Writes a new display name into the player's entry using the same layout joinMatch wrote; an
     * empty path or key skips the write.
     */
    public  void changeUserName(String matchName, String userUid, String userName) {
        if (m_database == null) {
            return;
        }
        try {
            if (m_matchType == MatchType.MATCH_CLASSIC_MATCH.ordinal()) {
                if (matchName.isEmpty() == false && userUid.isEmpty() == false) {
                    m_database.getReference(matchName).child(userUid).child("name").setValue(userName);
                }
            } else {
                if (matchName.isEmpty() == false && userUid.isEmpty() == false) {
                    m_database.getReference(matchName).child("members").child(userUid).child("name").setValue(userName);
                }
            }
        }
        catch(Exception ex) {}
    }

    /**
     * Both connection toggles are ignored until startOnline has run, so the database stays offline
     * from the constructor onward until then.
     */
    public  void goOffline(){
        if (m_onlineStarted == false) {
            return;
        }
        try {
            if (m_database != null) {
                m_database.goOffline();
            }
        }
        catch(Exception ex) {}
    }

    public  void goOnline(){
        if (m_onlineStarted == false) {
            return;
        }
        try {
            if (m_database != null) {
                m_database.goOnline();
            }
        }
        catch(Exception ex) {}
    }

    /**
     * Joins the next open group of matchName. The counter update runs in a transaction, so
     * concurrent joiners each get a distinct count.
     */
    public  void joinMatch(String matchName, String userName, int score){
        if (m_database == null) {
            return;
        }
        if (m_requesting) {
            return;
        }
        if (m_matchType == MatchType.MATCH_CLASSIC_MATCH.ordinal()) {
            try {
                m_requesting = true;
                m_database.getReference(matchName).child("counter").runTransaction(new Transaction.Handler() {
                    @Override
                    public Transaction.Result doTransaction(MutableData mutableData) {
                        // The handler may run more than once and can start from a cached or empty
                        // value, so a null value starts the counter at 1; only the committed
                        // result counts.
                        if (mutableData == null) {
                            return Transaction.success(mutableData);
                        }

                        if (mutableData.getValue() == null) {
                            mutableData.setValue(1);
                            return Transaction.success(mutableData);
                        }

                        // Each commit adds one, so the committed value is this player's position
                        // in join order.
                        int count = mutableData.getValue(int.class);
                        mutableData.setValue(count + 1);

                        return Transaction.success(mutableData);
                    }

                    @Override
                    public void onComplete(DatabaseError databaseError, boolean committed,
                                           DataSnapshot dataSnapshot) {
                        // Cleared first so a failed or uncommitted transaction still allows
                        // another join; when nothing is committed, nothing is reported.
                        m_requesting = false;
                        if (committed && dataSnapshot.getValue() != null) {
                            try {
                                // Positions map to groups in blocks of m_memberCount: with 4 per
                                // group, counts 1 to 4 give group1 and count 5 gives ((5-1)/4)+1 =
                                // 2, which is group2.
                                int count = dataSnapshot.getValue(int.class);
                                // Every m_memberCount joiners fill one group
                                int groupIndex = ((count - 1) / m_memberCount) + 1;
                                String groupName = matchName + "/group" + groupIndex;

                                // push().getKey() makes a unique, time-ordered key locally without
                                // a server round trip; it becomes the player's ID inside the
                                // group.
                                String userKey = m_database.getReference(groupName).push().getKey();
                                Map<String, Object> childUpdates = new HashMap<>();
                                Member member = new Member(userName, score);
                                Map<String, Object> memberValues = member.toMap();

                                childUpdates.put(groupName + "/" + userKey, memberValues);
                                // updateChildren on the root writes the member map at its full
                                // path in one operation.
                                m_database.getReference().updateChildren(childUpdates);

                                addListener(groupName);
                                // changeUserName and submitMatchScore later need both the group
                                // path and the key reported here; removeListener needs the group
                                // path.
                                FunctionLibrary.onJoinMatchSuc(m_matchType, groupName, userKey);
                            }
                            catch (Exception ex) {}
                        }
                    }
                });
            }
            catch (Exception ex) {
                // If starting the transaction throws, the flag is reset so later joins are not
                // blocked.
                m_requesting = false;
            }
        }
        else {
            // Uses the same counter and group numbering as the classic branch; only the member
            // location differs.
            try {
                m_requesting = true;
                m_database.getReference(matchName).child("counter").runTransaction(new Transaction.Handler() {
                    @Override
                    public Transaction.Result doTransaction(MutableData mutableData) {
                        if (mutableData == null) {
                            return Transaction.success(mutableData);
                        }

                        if (mutableData.getValue() == null) {
                            mutableData.setValue(1);
                            return Transaction.success(mutableData);
                        }

                        int count = mutableData.getValue(int.class);
                        mutableData.setValue(count + 1);

                        return Transaction.success(mutableData);
                    }

                    @Override
                    public void onComplete(DatabaseError databaseError, boolean committed,
                                           DataSnapshot dataSnapshot) {
                        m_requesting = false;
                        if (committed && dataSnapshot.getValue() != null) {
                            try {
                                int count = dataSnapshot.getValue(int.class);
                                // Every m_memberCount joiners fill one group
                                int groupIndex = ((count - 1) / m_memberCount) + 1;
                                String groupName = matchName + "/group" + groupIndex;

                                // Both the key and the write target groupName/members, matching
                                // what the Group mapping in addListener reads.
                                String userKey = m_database.getReference(groupName).child("members").push().getKey();
                                Map<String, Object> childUpdates = new HashMap<>();
                                Member member = new Member(userName, score);
                                Map<String, Object> memberValues = member.toMap();

                                childUpdates.put(groupName + "/members/" + userKey, memberValues);
                                m_database.getReference().updateChildren(childUpdates);

                                addListener(groupName);
                                FunctionLibrary.onJoinMatchSuc(m_matchType, groupName, userKey);
                            }
                            catch (Exception ex) {}
                        }
                    }
                });
            }
            catch (Exception ex) {
                m_requesting = false;
            }
        }
    }

    /**
     * Detaches the stored listener from the given path, which has effect only if it is the path
     * the listener was added on. The stored reference is dropped only when matchName is non-empty.
     */
    public void removeListener(String matchName) {
        try {
            if (m_database != null) {
                if (m_listener != null) {
                    if (matchName.isEmpty() == false) {
                        m_database.getReference(matchName).removeEventListener(m_listener);
                        m_listener = null;
                    }
                }
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Marks online use as allowed and connects; from then on goOffline and goOnline take effect.
     */
    public void startOnline() {
        m_onlineStarted = true;
        goOnline();
    }

    /**
     * Overwrites the player's score using the same path layout as changeUserName; an empty path or
     * key skips the write.
     */
    public void submitMatchScore(String matchName, String userIDKey, int score) {
        if (m_database == null) {
            return;
        }
        try {
            if (m_matchType == MatchType.MATCH_CLASSIC_MATCH.ordinal()) {
                if (matchName.isEmpty() == false && userIDKey.isEmpty() == false) {
                    m_database.getReference(matchName).child(userIDKey).child("score").setValue(score);
                }
            } else {
                if (matchName.isEmpty() == false && userIDKey.isEmpty() == false) {
                    m_database.getReference(matchName).child("members").child(userIDKey).child("score").setValue(score);
                }
            }
        }
        catch(Exception ex) {}
    }
}
