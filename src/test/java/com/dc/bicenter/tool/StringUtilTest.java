/*
 * Exercises StringUtil's dollar-headed list packing and its regex, line and sorting helpers
 * through fixed inputs and expected outputs. In the packed form, the header carries the item count
 * and each item's length, and the items follow joined together. For example, "ab" and "c" give the
 * count 2, the lengths 2 and 1, and the body "abc".
 */
package com.dc.bicenter.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StringUtilTest {
    @Test
    public void packsListsInTheDollarHeadedFormat() {
        assertEquals("$2$8$2$1$abc", StringUtil.arrayToString(Arrays.asList("ab", "c")));
        assertEquals("$2$8$2$1$abc", StringUtil.arrayToString(new String[] {"ab", "c"}));
        // An empty list packs to the empty string, not to a bare header.
        assertEquals("", StringUtil.arrayToString(Arrays.<String>asList()));

        // The header length here has two digits.
        List<String> list = Arrays.asList("abc", "d$e", "", "fghij");
        String packed = StringUtil.arrayToString(list);
        // The round trip restores the empty item and the item containing "$", because items are
        // cut by the lengths in the header rather than by a separator.
        assertArrayEquals(list.toArray(), StringUtil.stringToArray(packed));
        // arrayDesToString packs the items in reverse order.
        assertArrayEquals(new String[] {"fghij", "", "d$e", "abc"},
                StringUtil.stringToArray(StringUtil.arrayDesToString(list)));

        // Input that is not in the packed format comes back as a single item, even when it starts
        // with "$".
        assertArrayEquals(new String[0], StringUtil.stringToArray(""));
        assertArrayEquals(new String[] {"plain"}, StringUtil.stringToArray("plain"));
        assertArrayEquals(new String[] {"$5 off"}, StringUtil.stringToArray("$5 off"));

        assertTrue(StringUtil.isWrapped(packed));
        // Changing one digit of a valid header makes isWrapped reject it.
        assertFalse(StringUtil.isWrapped("$2$9$2$1$abc"));
        assertFalse(StringUtil.isWrapped("$"));
    }

    @Test
    public void findsAndCountsMatches() {
        // grep returns only the first match, or "" when there is none.
        assertEquals("12", StringUtil.grep("a12b34", "[0-9]+"));
        assertEquals("", StringUtil.grep("ab", "[0-9]+"));
        assertArrayEquals(new String[] {"12", "34"}, StringUtil.greps("a12b34", "[0-9]+"));
        // The third flag makes matching ignore case, so both "Ab" and "ab" are found. The fourth
        // flag lets ^ match after each newline.
        assertArrayEquals(new String[] {"Ab", "ab"}, StringUtil.greps("Ab ab", "ab", true, false));
        assertArrayEquals(new String[] {"b"}, StringUtil.greps("a\nb", "^b", false, true));
        assertArrayEquals(new String[0], StringUtil.greps("a\nb", "^b", false, false));
        // Matches are counted without overlap, so "aa" occurs once in "aaa".
        assertEquals(1, StringUtil.getSubNumber("aaa", "aa"));
    }

    @Test
    public void formatsSplitsAndSortsLines() {
        // Each lone "\n" becomes "\r\n", while an existing "\r\n" is left as it is.
        assertEquals("\r\na\r\nb\r\nc", StringUtil.toWindowFormat("\na\nb\r\nc"));
        // Lines are split on "\n" only, so "\r" stays on "a", and the empty trailing lines are
        // dropped.
        assertArrayEquals(new String[] {"a\r", "b"}, StringUtil.getLines("a\r\nb\n\n"));
        String[] strs = {"ccc", "b", "dd", "a"};
        // Sorting is in place by ascending length. Here the equal-length "b" and "a" come out as
        // "a", "b".
        StringUtil.sortStringsByLenth(strs);
        assertArrayEquals(new String[] {"a", "b", "dd", "ccc"}, strs);
        // The UUID string is 32 lowercase hex digits with no hyphens.
        assertTrue(StringUtil.getUUIDString().matches("[0-9a-f]{32}"));
    }
}
