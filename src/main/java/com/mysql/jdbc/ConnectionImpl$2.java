/*
 * Supplies the per-element step for an IterateBlock over the given iterator. Each element is a
 * ConnectionLifecycleInterceptor that is asked to commit, and a false answer sets stopIterating.
 */
package com.mysql.jdbc;

import java.sql.SQLException;
import java.util.Iterator;

class ConnectionImpl$2 extends IterateBlock
{
  final ConnectionImpl owner;

  ConnectionImpl$2(ConnectionImpl paramConnectionImpl, Iterator paramIterator) throws SQLException
  {
    super(paramIterator);
    this.owner = paramConnectionImpl;
  }

  void forEach(Object paramObject) throws SQLException
  {
    if (!((ConnectionLifecycleInterceptor)paramObject).commit())
      stopIterating = true;
  }
}
