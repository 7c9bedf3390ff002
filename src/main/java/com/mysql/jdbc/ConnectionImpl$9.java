/*
 * Supplies the per-element step for an IterateBlock over the given iterator. Each
 * ConnectionLifecycleInterceptor is told that a transaction completed, and this step never sets
 * stopIterating.
 */
package com.mysql.jdbc;

import java.sql.SQLException;
import java.util.Iterator;

class ConnectionImpl$9 extends IterateBlock
{
  final ConnectionImpl owner;

  ConnectionImpl$9(ConnectionImpl paramConnectionImpl, Iterator paramIterator) throws SQLException
  {
    super(paramIterator);
    this.owner = paramConnectionImpl;
  }

  void forEach(Object paramObject) throws SQLException
  {
    ((ConnectionLifecycleInterceptor)paramObject).transactionCompleted();
  }
}
