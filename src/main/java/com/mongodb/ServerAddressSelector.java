/*
 * Picks the one server whose address equals the fixed address given at construction: choose looks
 * it up in the cluster description and returns a one-element list, or an empty list when no server
 * has that address.
 */
package com.mongodb;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class ServerAddressSelector implements ServerSelector {
    private final ServerAddress address;

    public ServerAddressSelector(final ServerAddress address) {
        this.address = address;
    }

    @Override
    public List<ServerDescription> choose(final ClusterDescription clusterDescription) {
        final ServerDescription serverDescription = clusterDescription.getByServerAddress(address);
        return serverDescription != null ? Arrays.asList(serverDescription) : Collections.<ServerDescription>emptyList();
    }
}
