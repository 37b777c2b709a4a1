package com.telvelix.dm_recyclerview.model;

import android.text.TextUtils;

import java.util.NoSuchElementException;

/**
 * Result of DataSource.fetch(): it is a value of either left or right type.
 * Left is used for error messages and right is used for the loaded items.
 */
public final class Either<L, R> {

    /**
     * Exactly one of left and right is non-null in every instance, because the constructor is
     * private and both factories reject null.
     */
    private L left;
    private R right;

    private Either(){ }

    /**
     * Factory method for creating an Either object containing an error
     *
     * @param left the error (must be not-null and, if a String, not empty)
     */
    public static <L, R> Either<L, R> ofLeft(L left) {
        if (left == null) {
            throw new IllegalArgumentException("left cannot be null");
        } else if (left instanceof String && TextUtils.isEmpty((String) left)) {
            throw new IllegalArgumentException("left is an empty String");
        }

        Either<L, R> either = new Either<>();
        either.left = left;
        return either;
    }

    /**
     * Factory method for creating an Either object containing a valid result
     *
     * @param right the right result (must be not-null)
     */
    public static <L, R> Either<L, R> ofRight(R right) {
        if (right == null) {
            throw new IllegalArgumentException("right cannot be null");
        }

        Either<L, R> either = new Either<>();
        either.right = right;
        return either;
    }

    /**
     * Returns true if this Either contains an error.
     */
    public boolean hasLeft() {
        // The sides are told apart only by null checks, which works because the factories never
        // store null.
        return left != null;
    }

    /**
     * Returns true if this Either contains a valid result.
     */

    public boolean hasRight() {
        return right != null;
    }

    /**
     * Returns the error inside this Either.
     */
    public L getLeft() {
        // Asking for the absent side throws instead of returning null.
        if (!hasLeft()) {
            throw new NoSuchElementException();
        }
        return left;
    }

    /**
     * Returns the valid data inside this Either.
     */

    public R getRight() {
        if (!hasRight()) {
            throw new NoSuchElementException();
        }
        return right;
    }
}
