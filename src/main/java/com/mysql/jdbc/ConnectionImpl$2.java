package com.mysql.jdbc;

import java.util.Iterator;

class ConnectionImpl$2 extends IterateBlock
{
  final ConnectionImpl owner;

  ConnectionImpl$2(ConnectionImpl paramConnectionImpl, Iterator paramIterator)
  {
    super(paramIterator);
    this.owner = paramConnectionImpl;
  }

  void forEach(Object paramObject)
  {
    if (!((ConnectionLifecycleInterceptor)paramObject).commit())
      stopIterating = true;
  }
}
