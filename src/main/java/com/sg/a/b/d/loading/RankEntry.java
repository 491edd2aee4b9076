/*
 * Immutable value holder for one leaderboard row: all three fields are set once in the constructor
 * and only read afterwards.
 */
package com.sg.a.b.d.loading;

/**
 * One leaderboard row: score, name and rank.
 */
final class RankEntry {
    private final int score;
    private final String name;
    private final int rank;

    RankEntry(int score, String name, int rank) {
        this.score = score;
        this.name = name;
        this.rank = rank;
    }

    int getScore() {
        return this.score;
    }

    String getName() {
        return this.name;
    }

    int getRank() {
        return this.rank;
    }
}
