/*
 * Supplies the per-element step for an IterateBlock over the given iterator. It passes the
 * autocommit flag captured at construction to each ConnectionLifecycleInterceptor's setAutoCommit,
 * and a false answer sets stopIterating.
 */
package com.mysql.jdbc;

import java.sql.SQLException;
import java.util.Iterator;

class ConnectionImpl$6 extends IterateBlock
{
  final ConnectionImpl owner;
  final boolean autoCommitFlag;

  ConnectionImpl$6(ConnectionImpl paramConnectionImpl, Iterator paramIterator, boolean paramBoolean) throws SQLException
  {
    super(paramIterator);
    this.owner = paramConnectionImpl;
    this.autoCommitFlag = paramBoolean;
  }

  void forEach(Object paramObject) throws SQLException
  {
    if (!((ConnectionLifecycleInterceptor)paramObject).setAutoCommit(autoCommitFlag))
      stopIterating = true;
  }
}
