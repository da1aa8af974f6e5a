package com.elrotix.student.ui.registration.utility;

/**
 * Verhoeff check-digit test for Aadhaar numbers. It catches any single wrong digit and any swap of
 * two neighbouring digits.
 */
public class VerhoeffAlgorithm {

    // Multiplication table of the dihedral group D5.
    static int[][] d = new int[][]{
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9},
            {1, 2, 3, 4, 0, 6, 7, 8, 9, 5},
            {2, 3, 4, 0, 1, 7, 8, 9, 5, 6},
            {3, 4, 0, 1, 2, 8, 9, 5, 6, 7},
            {4, 0, 1, 2, 3, 9, 5, 6, 7, 8},
            {5, 9, 8, 7, 6, 0, 4, 3, 2, 1},
            {6, 5, 9, 8, 7, 1, 0, 4, 3, 2},
            {7, 6, 5, 9, 8, 2, 1, 0, 4, 3},
            {8, 7, 6, 5, 9, 3, 2, 1, 0, 4},
            {9, 8, 7, 6, 5, 4, 3, 2, 1, 0}
    };

    // Permutation table, applied once per digit position.
    static int[][] p = new int[][]{
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9},
            {1, 5, 7, 6, 2, 8, 3, 0, 9, 4},
            {5, 8, 0, 3, 7, 9, 6, 1, 4, 2},
            {8, 9, 1, 6, 0, 4, 3, 5, 2, 7},
            {9, 4, 5, 3, 1, 2, 6, 8, 7, 0},
            {4, 2, 8, 6, 5, 7, 3, 9, 0, 1},
            {2, 7, 9, 3, 8, 0, 6, 4, 1, 5},
            {7, 0, 4, 6, 9, 1, 3, 2, 5, 8}
    };

    /**
     * True when the number's last digit is its valid Verhoeff check digit. Empty text or any
     * character other than 0-9 gives false.
     */
    public static boolean validateVerhoeff(String num) {
        if (num == null || num.isEmpty()) {
            return false;
        }
        int c = 0;
        int len = num.length();
        for (int i = 0; i < len; i++) {
            char ch = num.charAt(len - i - 1);
            if (ch < '0' || ch > '9') {
                return false;
            }
            c = d[c][p[i % 8][ch - '0']];
        }
        return c == 0;
    }
}
