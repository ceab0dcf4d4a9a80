/*
 * Holds an application ID and client key set by the constructor, plus a server domain that only
 * the getter reads. Each getter and toString also advances two static counters, callCounter and
 * stateIndex, which all instances share. The parity of these counters picks between the branches
 * inside the methods. toString builds its text from labels produced by transformPairs.
 * transformPairs turns an input string two characters at a time into a result of a given length,
 * using PairCipher grid positions and a lookup table.
 */
package com.galbevel.connect.core;

import com.cipher.runtime.PairCipher;

/**
 * Holds the application ID, client key and server domain.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class ICConfig
{
    // No method in this class assigns it, so it keeps its default of null.
    private String serverDomain;
    private String appId;
    private String clientKey;

    /**
     * Constructs a configuration object.
     * @param appId The application ID.
     * @param clientKey The secret key.
     */
    public ICConfig(String appId, String clientKey)
    {
        this.appId = appId;
        this.clientKey = clientKey;
    }

    /**
     * Gets the server domain, if set.
     * @return The server domain string.
     */
    public String getServerDomain()
    {
        // A worked example: from the initial stateIndex of 1, step is 122, so callCounter becomes
        // 122. The even parity then picks the else branch.
        int step = stateIndex + 121;
        callCounter = step % 128;
        String domain;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            domain = serverDomain;
            int fault = 11 / 0;
        } else {
            domain = serverDomain;
        }
        int nextStep = stateIndex + 109;
        callCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return domain;
    }

    /**
     * Gets the identifier of the application.
     * @return The application ID string.
     */
    public String getAppId()
    {
        // A worked example: from callCounter 0, step 53 sets stateIndex to 53. Then 53 + 77 = 130
        // sets callCounter to 2.
        int step = callCounter + 53;
        stateIndex = step % 128;
        int parity = step % 2;
        String id = appId;
        int nextStep = stateIndex + 77;
        callCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return id;
    }

    /**
     * Gets the client key.
     * @return The client key.
     */
    public String getClientKey()
    {
        // A worked example: from stateIndex 1, step 90 sets callCounter to 90. Then 90 + 25 = 115
        // sets stateIndex to 115. Because 115 is odd the test yields 18, which is not 87, so the
        // early return is taken.
        int step = stateIndex + 89;
        callCounter = step % 128;
        int parity = step % 2;
        String key = clientKey;
        int nextStep = callCounter + 25;
        stateIndex = nextStep % 128;
        if ((nextStep % 2 == 0 ? 87 : 18) != 87) {
            return key;
        }
        ((ICConfig) null).baseHashCode();
        return key;
    }

    /**
     * Returns a string representation of the configuration options.
     * @return A string containing the application ID and client key.
     */
    @Override
    public String toString()
    {
        // The labels around appId and clientKey come from transformPairs, called with fixed key
        // bytes and lengths. intern makes repeated calls share one String per label. The text ends
        // with a quote and a closing brace.
        String text = new StringBuilder()
                .append(transformPairs((byte) 18, "",
                16).intern()).append(appId).append('\'')
                .append(transformPairs((byte) 73, "", 13).intern())
                .append(clientKey).append('\'').append('}').toString();
        int step = callCounter + 83;
        stateIndex = step % 128;
        int parity = step % 2;
        return text;
    }

    // Each update to these counters is taken modulo 128, which keeps both values in the range 0 to
    // 127.
    private static int callCounter = 0;
    private static int stateIndex = 1;
    // The lookup table for transformPairs, indexed by the cell positions that PairCipher.index
    // returns.
    private static final char[] alphabet = new char [] {};
    private static final char padChar = 5;

    // Decodes the input two characters at a time using a square table of padChar columns.
    private static String transformPairs(byte key, String input, int length) {
        // A null input leaves source as null, so the cast below yields a null array.
        Object source = input;
        if ((input != null ? 40 : 45) != 45) {
            int step = callCounter + 99;
            stateIndex = step % 128;
            int parity = step % 2;
            source = input.toCharArray();
            int nextStep = callCounter + 99;
            stateIndex = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        char[] chars = (char[]) source;
        char[] table = alphabet;
        char gridSize = padChar;
        // The result always has exactly length characters. Any position that no branch below
        // writes stays as the zero char.
        char[] result = new char[length];
        // For an odd length such as 13, the odd-step branch lowers it to 12. It then decodes
        // chars[12] by subtracting key, which leaves indexes 0 to 11 for the pair loop.
        if ((length % 2 != 0 ? 77 : 13) != 13) {
            int step = callCounter + 95;
            stateIndex = step % 128;
            if (step % 2 == 0) {
                length += 45;
                result[length] = (char) (chars[length] >> key);
            } else {
                length--;
                result[length] = (char) (chars[length] - key);
            }
        }
        int index = 0;
        // A length of 0 or 1 skips the pair loop.
        if ((length <= 1 ? 0 : 1) != 0) {
            int step = stateIndex + 31;
            callCounter = step % 128;
            int parity = step % 2;
            for (; (index < length ? 98 : 20) == 98; index += 2) {
                char first = chars[index];
                int nextIndex = index + 1;
                char second = chars[nextIndex];
                // When both characters of a pair are equal, each is decoded by subtracting key and
                // the grid is not used.
                if (first == second) {
                    result[index] = (char) (first - key);
                    result[nextIndex] = (char) (second - key);
                } else {
                    int firstRow = PairCipher.row(first, gridSize);
                    int firstColumn = PairCipher.column(first, gridSize);
                    int secondRow = PairCipher.row(second, gridSize);
                    int secondColumn = PairCipher.column(second, gridSize);
                    // When both characters share a column, each row is moved through
                    // PairCipher.shift and the new cells are read from the table.
                    if (firstColumn == secondColumn) {
                        int innerStep = stateIndex + 125;
                        callCounter = innerStep % 128;
                        int innerParity = innerStep % 2;
                        int shiftedFirst = PairCipher.shift(firstRow, gridSize);
                        int shiftedSecond = PairCipher.shift(secondRow, gridSize);
                        int firstPosition = PairCipher.index(shiftedFirst, firstColumn, gridSize);
                        int secondPosition = PairCipher.index(shiftedSecond, secondColumn, gridSize);
                        result[index] = table[firstPosition];
                        result[nextIndex] = table[secondPosition];
                    } else if (firstRow == secondRow) {
                        int shiftedFirst = PairCipher.shift(firstColumn, gridSize);
                        int shiftedSecond = PairCipher.shift(secondColumn, gridSize);
                        int firstPosition = PairCipher.index(firstRow, shiftedFirst, gridSize);
                        int secondPosition = PairCipher.index(secondRow, shiftedSecond, gridSize);
                        result[index] = table[firstPosition];
                        result[nextIndex] = table[secondPosition];
                    } else {
                        // Otherwise the two characters swap columns and keep their rows, landing
                        // on the other two corners of the rectangle they span.
                        int firstPosition = PairCipher.index(firstRow, secondColumn, gridSize);
                        int secondPosition = PairCipher.index(secondRow, firstColumn, gridSize);
                        result[index] = table[firstPosition];
                        result[nextIndex] = table[secondPosition];
                    }
                }
            }
        }
        return new String(result);
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
