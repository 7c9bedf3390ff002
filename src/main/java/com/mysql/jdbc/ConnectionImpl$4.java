/*
 * Supplies the per-element step for an IterateBlock over the given iterator. Each element is a
 * ConnectionLifecycleInterceptor that is asked to roll back, and a false answer sets
 * stopIterating.
 */
package com.mysql.jdbc;

import java.sql.SQLException;
import java.util.Iterator;

class ConnectionImpl$4 extends IterateBlock
{
  final ConnectionImpl owner;

  ConnectionImpl$4(ConnectionImpl paramConnectionImpl, Iterator paramIterator) throws SQLException
  {
    super(paramIterator);
    this.owner = paramConnectionImpl;
  }

  void forEach(Object paramObject) throws SQLException
  {
    if (!((ConnectionLifecycleInterceptor)paramObject).rollback())
      stopIterating = true;
  }
}
