package com.mysql.jdbc;

import java.util.Iterator;

class ConnectionImpl$9 extends IterateBlock
{
  final ConnectionImpl owner;

  ConnectionImpl$9(ConnectionImpl paramConnectionImpl, Iterator paramIterator)
  {
    super(paramIterator);
    this.owner = paramConnectionImpl;
  }

  void forEach(Object paramObject)
  {
    ((ConnectionLifecycleInterceptor)paramObject).transactionCompleted();
  }
}
