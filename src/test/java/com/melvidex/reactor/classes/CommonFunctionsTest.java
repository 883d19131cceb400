/*
 * Checks the two shuffle helpers over many runs. Each result must be a permutation of its input,
 * and across runs the order must vary. The edge cases of one element and zero elements are checked
 * as well.
 */
package com.melvidex.reactor.classes;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CommonFunctionsTest {
    @Test
    public void randomizeArrayShufflesTheListInPlace() {
        List<Integer> sorted = Arrays.asList(1, 2, 3, 4, 5, 6);
        // seenAt[value][index] marks that a value was seen at that index; row 0 stays unused
        // because the values start at 1.
        boolean[][] seenAt = new boolean[7][6];
        for (int run = 0; run < 300; run++) {
            ArrayList<Integer> list = new ArrayList<>(sorted);
            // randomizeArray must return the very list it was given, shuffled in place.
            assertSame(list, CommonFunctions.randomizeArray(list));
            for (int i = 0; i < list.size(); i++)
                seenAt[list.get(i)][i] = true;
            Collections.sort(list);
            assertEquals(sorted, list);
        }
        // Over 300 runs, each of the 6 values must have landed at each of the 6 indexes at least
        // once.
        for (int value : sorted)
            for (int place = 0; place < 6; place++)
                assertTrue(seenAt[value][place]);

        ArrayList<Integer> one = new ArrayList<>(Arrays.asList(7));
        assertEquals(Arrays.asList(7), CommonFunctions.randomizeArray(one));
        // An empty list comes back empty.
        assertTrue(CommonFunctions.randomizeArray(new ArrayList<Integer>()).isEmpty());
    }

    @Test
    public void getRandomizedArrayHoldsOneToNShuffled() {
        // moved becomes true once any run's array differs from its sorted copy, so the result is
        // not always ascending.
        boolean moved = false;
        for (int run = 0; run < 50; run++) {
            int[] array = CommonFunctions.getRandomizedArray(10);
            int[] sorted = array.clone();
            Arrays.sort(sorted);
            assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, sorted);
            moved |= !Arrays.equals(array, sorted);
        }
        assertTrue(moved);
        // n = 1 gives just {1}, and n = 0 gives an empty array.
        assertArrayEquals(new int[] {1}, CommonFunctions.getRandomizedArray(1));
        assertEquals(0, CommonFunctions.getRandomizedArray(0).length);
    }
}
