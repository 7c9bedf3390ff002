package com.mysql.jdbc;

import java.util.Iterator;

class ConnectionImpl$4 extends IterateBlock
{
  final ConnectionImpl owner;

  ConnectionImpl$4(ConnectionImpl paramConnectionImpl, Iterator paramIterator)
  {
    super(paramIterator);
    this.owner = paramConnectionImpl;
  }

  void forEach(Object paramObject)
  {
    if (!((ConnectionLifecycleInterceptor)paramObject).rollback())
      stopIterating = true;
  }
}
