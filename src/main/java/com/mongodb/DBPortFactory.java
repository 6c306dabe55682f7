/*
 * Creates a DBPort for each requested connection, handing it the server address, pool, generation
 * and the Mongo instance given at construction.
 */
package com.mongodb;

class DBPortFactory implements ConnectionFactory {

    DBPortFactory(final Mongo mongo) {
        this.mongo = mongo;
    }

    @Override
    public Connection create(final ServerAddress serverAddress, final PooledConnectionProvider pooledConnectionProvider,
                             final int generation) {
        return new DBPort(serverAddress, pooledConnectionProvider, mongo, generation);
    }

    private final Mongo mongo;
}
