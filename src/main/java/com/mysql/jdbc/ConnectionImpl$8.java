package com.mysql.jdbc;

import java.util.Iterator;

class ConnectionImpl$8 extends IterateBlock
{
  final ConnectionImpl owner;

  ConnectionImpl$8(ConnectionImpl paramConnectionImpl, Iterator paramIterator)
  {
    super(paramIterator);
    this.owner = paramConnectionImpl;
  }

  void forEach(Object paramObject)
  {
    ((ConnectionLifecycleInterceptor)paramObject).transactionBegun();
  }
}
