/*
 * Specializes an LRU cache whose values are ServerPreparedStatements. When the base cache chooses
 * to drop the eldest entry, that statement is marked uncached and closed. Any close failure is
 * swallowed, so eviction still goes ahead.
 */
package com.mysql.jdbc;

import com.mysql.jdbc.util.LRUCache;

import java.sql.SQLException;
import java.util.Map;

class ConnectionImpl$3 extends LRUCache
{
  final ConnectionImpl owner;

  ConnectionImpl$3(ConnectionImpl paramConnectionImpl, int paramInt)
  {
    super(paramInt);
    this.owner = paramConnectionImpl;
  }

  protected boolean removeEldestEntry(Map.Entry paramEntry)
  {
    // With a limit of 0 or 1, this override never reports an eviction, whatever the base cache
    // would decide.
    if (maxElements <= 1)
      return false;

    boolean bool = super.removeEldestEntry(paramEntry);

    if (bool)
    {
      ServerPreparedStatement localServerPreparedStatement = (ServerPreparedStatement)paramEntry.getValue();

      // Both flags are reset before close(), so close sees the statement as uncached and not yet
      // closed.
      localServerPreparedStatement.isCached = false;
      localServerPreparedStatement.setClosed(false);

      try {
        localServerPreparedStatement.close();
      }
      catch (SQLException localSQLException) {
        // errors while closing an evicted statement are ignored
      }
    }
    return bool;
  }
}
