/*
 * Supplies the per-element step for an IterateBlock over the given iterator. The savepoint is
 * captured at construction, and each ConnectionLifecycleInterceptor is asked to roll back to it. A
 * false answer sets stopIterating.
 */
package com.mysql.jdbc;

import java.sql.Savepoint;
import java.sql.SQLException;
import java.util.Iterator;

class ConnectionImpl$5 extends IterateBlock
{
  final ConnectionImpl owner;
  final Savepoint savepoint;

  ConnectionImpl$5(ConnectionImpl paramConnectionImpl, Iterator paramIterator, Savepoint paramSavepoint) throws SQLException
  {
    super(paramIterator);
    this.owner = paramConnectionImpl;
    this.savepoint = paramSavepoint;
  }

  void forEach(Object paramObject) throws SQLException
  {
    if (!((ConnectionLifecycleInterceptor)paramObject).rollback(savepoint))
      stopIterating = true;
  }
}
