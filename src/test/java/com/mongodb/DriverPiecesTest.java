/*
 * Checks two pieces of the MongoDB Java driver in isolation: ServerAddressSelector's choice of
 * server and BulkWriteError's equality. Cluster and server descriptions are built in memory, so no
 * server is contacted.
 */
package com.mongodb;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The driver's pieces that the first commit holds, inside the real mongo-java-driver. */
public class DriverPiecesTest {

    /**
     * Builds a connected secondary at the given address that reports ok. Building it twice gives
     * equal descriptions, which the list comparison below depends on.
     */
    private static ServerDescription server(ServerAddress address) {
        return ServerDescription.builder().address(address).state(ServerConnectionState.Connected)
                .ok(true).type(ServerType.ReplicaSetSecondary).build();
    }

    @Test
    public void serverAddressSelectorChoosesTheServerAtItsAddressOrNone() throws Exception {
        ServerAddress first = new ServerAddress("127.0.0.1", 27017);
        ServerAddress second = new ServerAddress("127.0.0.1", 27018);
        ClusterDescription cluster = new ClusterDescription(ClusterConnectionMode.Multiple, ClusterType.ReplicaSet,
                Arrays.asList(server(first), server(second)));
        // Of the two servers, the selector returns only the one at its own address. For an address
        // that no description holds, it returns an empty list rather than null.
        assertEquals(Arrays.asList(server(second)), new ServerAddressSelector(second).choose(cluster));
        assertEquals(Collections.emptyList(),
                new ServerAddressSelector(new ServerAddress("127.0.0.1", 27019)).choose(cluster));
    }

    @Test
    public void bulkWriteErrorsAreEqualByCodeMessageDetailsAndIndex() {
        BulkWriteError error = new BulkWriteError(11000, "duplicate key", new BasicDBObject("key", 1), 2);
        BulkWriteError same = new BulkWriteError(11000, "duplicate key", new BasicDBObject("key", 1), 2);
        // Two errors built from the same code, message, details and index are equal and have equal
        // hash codes. Each following line changes one of the four and must break equality.
        assertEquals(error, same);
        assertEquals(error.hashCode(), same.hashCode());
        assertNotEquals(error, new BulkWriteError(11001, "duplicate key", new BasicDBObject("key", 1), 2));
        assertNotEquals(error, new BulkWriteError(11000, "other", new BasicDBObject("key", 1), 2));
        assertNotEquals(error, new BulkWriteError(11000, "duplicate key", new BasicDBObject("key", 2), 2));
        assertNotEquals(error, new BulkWriteError(11000, "duplicate key", new BasicDBObject("key", 1), 3));
    }
}
