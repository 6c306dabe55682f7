package com.mongodb;

import org.bson.util.Assertions;

/**
 * One failed item in a bulk write: the error code, its message, extra details and the item's
 * position in the batch.
 */
@SuppressWarnings("UnusedDeclaration")
public class BulkWriteError {
    private final int code;
    private final String message;
    private final DBObject details;
    private final int index;

    /**
     * Construct an instance
     *
     * @param code    the error code
     * @param message the error message
     * @param details the error details
     * @param index the index in the batch to which the error applies
     */
    public BulkWriteError(final int code, final String message, final DBObject details, final int index) {
        this.code = code;
        // Message and details must be non-null; equals and hashCode call methods on both with no
        // null check.
        this.message = Assertions.notNull("message", message);
        this.details = Assertions.notNull("details", details);
        this.index = index;
    }

    /**
     * Gets the error code.
     *
     * @return the error code
     */
    public int getCode() {
        return code;
    }

    /**
     * Gets the error message.
     *
     * @return the error message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Gets the error details.  This will contain information specific to the operation.
     *
     * @return the error details
     */
    public DBObject getDetails() {
        return details;
    }

    /**
     * Gets the index in the batch to which the error applies.
     *
     * @return the index in the batch to which the error applies
     */
    public int getIndex() {
        return index;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison makes an instance of a subclass never equal to a plain
        // BulkWriteError, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final BulkWriteError that = (BulkWriteError) o;

        if (code != that.code) {
            return false;
        }
        if (index != that.index) {
            return false;
        }
        if (!details.equals(that.details)) {
            return false;
        }
        if (!message.equals(that.message)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal errors always hash equal.
        int result = index;
        result = 31 * result + code;
        result = 31 * result + message.hashCode();
        result = 31 * result + details.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BulkWriteError{"
        +"index="+index
        +", code=" + code
        + ", message='" + message + '\''
        + ", details=" + details
        + '}';
    }
}
