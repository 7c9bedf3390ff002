/*
 * Supplies the per-element step for an IterateBlock over the given iterator. It passes the catalog
 * name captured at construction to each ConnectionLifecycleInterceptor's setCatalog, and a false
 * answer sets stopIterating.
 */
package com.mysql.jdbc;

import java.sql.SQLException;
import java.util.Iterator;

class ConnectionImpl$7 extends IterateBlock
{
  final ConnectionImpl owner;
  final String catalog;

  ConnectionImpl$7(ConnectionImpl paramConnectionImpl, Iterator paramIterator, String paramString) throws SQLException
  {
    super(paramIterator);
    this.owner = paramConnectionImpl;
    this.catalog = paramString;
  }

  void forEach(Object paramObject) throws SQLException
  {
    if (!((ConnectionLifecycleInterceptor)paramObject).setCatalog(catalog))
      stopIterating = true;
  }
}
