/*
 * Pins down the contract of Either and of the DataSources helpers. An Either holds exactly one
 * side and rejects an empty left string or a null right. A data source returns that Either from
 * fetch.
 */
package com.telvelix.dm_recyclerview.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telvelix.filmography.FilmographyTest;

import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class EitherTest extends FilmographyTest {

    /**
     * Passes only when the exact given class is thrown, so subclasses fail the comparison. fail
     * raises an AssertionError, which is not an Exception, so the catch never swallows it.
     */
    private static void assertThrows(Class<? extends Exception> type, Runnable action) {
        try {
            action.run();
            fail("expected " + type.getSimpleName());
        } catch (Exception e) {
            assertEquals(type, e.getClass());
        }
    }

    @Test
    public void holdsExactlyOneSide() {
        Either<String, List> right = Either.ofRight(List.of("a"));
        assertTrue(right.hasRight());
        assertFalse(right.hasLeft());
        // Reading the absent side throws rather than returning null.
        assertThrows(NoSuchElementException.class, right::getLeft);

        Either<String, List> left = Either.ofLeft("failed");
        assertEquals("failed", left.getLeft());
        assertFalse(left.hasRight());
        assertThrows(NoSuchElementException.class, left::getRight);

        // An empty left and a null right are both rejected at construction.
        assertThrows(IllegalArgumentException.class, () -> Either.ofLeft(""));
        assertThrows(IllegalArgumentException.class, () -> Either.ofRight(null));
    }

    @Test
    public void dataSourcesFetchItemsOrKeyAndNeverAskForMore() {
        List items = List.of("a", "b");
        DataSource ofItems = DataSources.ofItems(items);
        // The item source hands back the very list it was given, not a copy.
        assertSame(items, ofItems.fetch().getRight());
        // matchesCount is false even for the list's own size of 2.
        assertFalse(ofItems.matchesCount(2));

        DataSource ofKey = DataSources.ofKey("failed");
        assertEquals("failed", ofKey.fetch().getLeft());

        DataSource ofEmptyKey = DataSources.ofKey("");
        // The empty key is accepted when the source is built and rejected only when fetch creates
        // the Either.
        assertThrows(IllegalArgumentException.class, ofEmptyKey::fetch);
    }
}
